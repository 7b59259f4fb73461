/*
 * Tracks a video meeting with one local tile and up to two remote tiles, and turns meeting SDK
 * callbacks into LiveData that a screen can observe. On creation it asks the portal API for the
 * join response and publishes loading, then success or error, through joinMeeting. The caller then
 * supplies a MeetingSession and a camera source, calls addObservers and starts video. Tile
 * callbacks fill the first free remote slot, update that slot's LiveData and work out the two-tile
 * layout. Attendee callbacks keep a map keyed by attendee id, which is used to bind names and to
 * order the layout. stopMeeting unbinds every known tile and stops audio, video and the camera.
 */
package com.draveno.patientportal.features.chime.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.PatientPortalApi
import chime.meeting.JoinMeetingResponse
import chime.meeting.VideoCollectionTile
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.RemoteVideoSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoPauseState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CameraCaptureSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultEglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import com.draveno.patientportal.features.chime.data.VideoResource
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class ThreeWayMeetingSessionViewModel(private val patientApi: app.portal.PatientPortalApi) : RxViewModel(),
        AudioVideoObserver,
        VideoTileObserver,
        RealtimeObserver {

    private var cameraCaptureSource: CameraCaptureSource? = null
    var isMuted = false
        private set
    private var localTileId: Int? = null
    private var localTile: VideoCollectionTile? = null
    /**
     * mutableMapOf keeps insertion order, and updateTileLayout relies on that order to tell who
     * joined first. Re-adding an existing id replaces the value but keeps the id's original
     * position.
     */
    private val attendees = mutableMapOf<String, AttendeeInfo>()
    var firstRemoteTile: VideoCollectionTile? = null
        private set
    /**
     * Tile ids let pause, resume and removal callbacks match a VideoTileState to a slot. A slot
     * counts as filled only when both its tile and its id are set.
     */
    private var firstRemoteTileId: Int? = null
    var secondRemoteTile: VideoCollectionTile? = null
        private set
    private var secondRemoteTileId: Int? = null
    private var meetingSession: MeetingSession? = null
    var isRemoteVideoEnabled = false
    private val sessionEndedLiveData: MutableLiveData<Boolean> = MutableLiveData()


    val sessionEnded: LiveData<Boolean> get() = sessionEndedLiveData
    val localTileLiveData: MutableLiveData<VideoCollectionTile?> = MutableLiveData()
    val firstRemoteTileLiveData: MutableLiveData<VideoResource> = MutableLiveData()
    val secondRemoteTileLiveData: MutableLiveData<VideoResource> = MutableLiveData()
    val videoTileLayoutLiveData: MutableLiveData<VideoTileResource> = MutableLiveData()

    /**
     * False when no camera source has been set.
     */
    val isFlashlightOn: Boolean get() = cameraCaptureSource?.torchEnabled == true

    val eglCoreFactory: EglCoreFactory = DefaultEglCoreFactory()

    val joinMeeting: LiveData<Resource<JoinMeetingResponse?>> get() = joinMeetingLiveData
    private val joinMeetingLiveData = MutableLiveData<Resource<JoinMeetingResponse?>>()

    val hasMeetingSession: Boolean get() = meetingSession != null

    val hasFirstRemoteTile: Boolean get() = firstRemoteTile != null && firstRemoteTileId != null

    val hasSecondRemoteTile: Boolean get() = secondRemoteTile != null && secondRemoteTileId != null

    /**
     * Null until setMeetingSession is called, so every facade call in this class does nothing
     * before then.
     */
    val audioVideoFacade: AudioVideoFacade? get() = meetingSession?.audioVideo


    init {
        // Loading is posted before the request starts, so observers see it first. The subscription
        // is registered through addDisposable.
        joinMeetingLiveData.value = Resource.loading()
        val disposable = patientApi.fetchMedicationList()
                .compose(RxErrorHandler.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<JoinMeetingResponse>() {
                    override fun onSuccess(response: JoinMeetingResponse) {
                        joinMeetingLiveData.value = Resource.success(response)
                    }

                    override fun onError(e: Throwable) {
                        joinMeetingLiveData.value = Resource.error(e)
                    }
                })
        addDisposable(disposable)
    }

    private fun setSessionEnded(dueToError: Boolean) {
        // True means the session ended because of an error; false means a normal stop.
        sessionEndedLiveData.value = dueToError
    }

    /**
     * For each known attendee, gives the matching tile that attendee's externalUserId as its name.
     * The when takes the first slot whose attendeeId matches, and ids that match no tile are
     * skipped. It is called after joins and after tile additions, because either can arrive first.
     */
    private fun bindAttendeeNames() {
        for ((attendeeId, attendee) in attendees) {
            when (attendeeId) {
                localTile?.attendeeId -> localTile?.bindName(attendee.externalUserId)
                firstRemoteTile?.attendeeId -> firstRemoteTile?.bindName(attendee.externalUserId)
                secondRemoteTile?.attendeeId -> secondRemoteTile?.bindName(attendee.externalUserId)
            }
        }
    }

    private fun removeAttendees(attendeeInfo: Array<AttendeeInfo>) {
        for (attendee in attendeeInfo) {
            attendees.remove(attendee.attendeeId)
        }
        // The meeting stops when exactly one attendee remains. For example, with three attendees,
        // one leaving leaves two and nothing happens; a second leaving leaves one and stopMeeting
        // runs. Going from two attendees to zero in a single callback does not trigger it.
        if (attendees.size == 1) {
            stopMeeting()
        }
    }

    /**
     * Picks the first listed device of the built-in speaker type. If none is listed, the current
     * audio device stays in use.
     */
    private fun chooseBuiltinSpeaker() {
        val device = audioVideoFacade
                ?.listAudioDevices()
                ?.firstOrNull { it.type == MediaDeviceType.AUDIO_BUILTIN_SPEAKER }
        if (device != null) {
            audioVideoFacade?.chooseAudioDevice(device)
        }
    }

    private fun setVoiceFocusEnabled(enabled: Boolean) {
        audioVideoFacade?.realtimeSetVoiceFocusEnabled(enabled)
    }

    private fun removeObservers() {
        // Skipped when no session was ever set.
        if (hasMeetingSession) {
            audioVideoFacade?.apply {
                removeAudioVideoObserver(this@ThreeWayMeetingSessionViewModel)
                removeVideoTileObserver(this@ThreeWayMeetingSessionViewModel)
                removeRealtimeObserver(this@ThreeWayMeetingSessionViewModel)
            }
        }
    }

    // With both remote videos playing, the attendee who joined earlier is shown as the main tile.
    private fun updateTileLayout() {
        // Each index is a position in the attendees map's insertion order. For example, keys
        // [local, B, A] with the first tile showing A (index 2) and the second showing B (index 1)
        // give 2 > 1, so the second tile becomes main. An attendee missing from the map gets index
        // -1, which counts as earliest. If neither slot is filled, nothing is posted.
        if (hasFirstRemoteTile && !hasSecondRemoteTile) {
            videoTileLayoutLiveData.value = VideoTileResource.justFirstPlaying()
        } else if (!hasFirstRemoteTile && hasSecondRemoteTile) {
            videoTileLayoutLiveData.value = VideoTileResource.justSecondPlaying()
        } else if (hasFirstRemoteTile && hasSecondRemoteTile) {
            val attendeeList = attendees.keys.toList()
            val firstAttendeeIndex = firstRemoteTile?.let { attendeeList.indexOf(it.attendeeId) }
            val secondAttendeeIndex = secondRemoteTile?.let { attendeeList.indexOf(it.attendeeId) }
            if (firstAttendeeIndex != null && secondAttendeeIndex != null) {
                if (firstAttendeeIndex > secondAttendeeIndex) {
                    videoTileLayoutLiveData.value = VideoTileResource.bothPlayingSecondAsMain()
                } else {
                    videoTileLayoutLiveData.value = VideoTileResource.bothPlayingFirstAsMain()
                }
            }
        }
    }

    private fun createVideoCollectionTile(tileState: VideoTileState): VideoCollectionTile =
            VideoCollectionTile(tileState.attendeeId, tileState)

    /**
     * The camera source must be set before startLocalVideo, the switchCamera fallback, the torch
     * or stopMeeting can act on the camera.
     */
    fun setCameraCapture(source: CameraCaptureSource?) {
        cameraCaptureSource = source
    }

    fun setMeetingSession(meetingSession: MeetingSession) {
        this.meetingSession = meetingSession
    }

    fun startLocalVideo() {
        // Without a camera source nothing happens. The source is passed to the facade and then
        // started, and it is started even when no session is set.
        cameraCaptureSource?.let {
            audioVideoFacade?.startLocalVideo(it)
            it.start()
        }
    }

    fun startRemoteVideo() {
        audioVideoFacade?.startRemoteVideo()
    }

    fun stopCameraCapture() {
        cameraCaptureSource?.stop()
    }

    fun stopRemoteVideo() {
        audioVideoFacade?.stopRemoteVideo()
    }

    /**
     * Registers nothing unless setMeetingSession was called first. These registrations are undone
     * in onCleared.
     */
    fun addObservers() {
        audioVideoFacade?.apply {
            addRealtimeObserver(this@ThreeWayMeetingSessionViewModel)
            addAudioVideoObserver(this@ThreeWayMeetingSessionViewModel)
            addVideoTileObserver(this@ThreeWayMeetingSessionViewModel)
        }
    }

    fun switchCamera() {
        // Uses the SDK's own camera switch when the SDK reports an active camera; otherwise it
        // switches the custom capture source.
        if (audioVideoFacade?.activeCamera != null) {
            audioVideoFacade?.switchCamera()
        } else {
            cameraCaptureSource?.switchCamera()
        }
    }

    // Returns true when the torch could not be toggled.
    fun toggleTorch(): Boolean {
        return cameraCaptureSource?.let {
            // Requests the opposite torch state and reads it back. If the source did not take the
            // new value, the read-back differs and true is returned. With no camera source the
            // result is true.
            val requestedTorchEnabled = !it.torchEnabled
            it.torchEnabled = requestedTorchEnabled
            it.torchEnabled != requestedTorchEnabled
        } ?: true
    }

    fun toggleMute() {
        if (isMuted) {
            audioVideoFacade?.realtimeLocalUnmute()
        } else {
            audioVideoFacade?.realtimeLocalMute()
        }
        isMuted = !isMuted
    }

    fun isFrontCameraActive(): Boolean {
        return when {
            // Checks the SDK's active camera first, and only when the SDK has none falls back to
            // the capture source's device.
            audioVideoFacade?.activeCamera?.type == MediaDeviceType.VIDEO_FRONT_CAMERA -> true
            audioVideoFacade?.activeCamera == null &&
                    cameraCaptureSource?.device?.type == MediaDeviceType.VIDEO_FRONT_CAMERA -> true
            else -> false
        }
    }

    override fun onAttendeesDropped(attendeeInfo: Array<AttendeeInfo>) = removeAttendees(attendeeInfo)

    override fun onAttendeesJoined(attendeeInfo: Array<AttendeeInfo>) {
        for (attendee in attendeeInfo) {
            attendees[attendee.attendeeId] = attendee
        }
        // Names are re-bound after every join, because tiles may already exist for these
        // attendees.
        bindAttendeeNames()
    }

    override fun onAttendeesLeft(attendeeInfo: Array<AttendeeInfo>) = removeAttendees(attendeeInfo)

    override fun onAttendeesMuted(attendeeInfo: Array<AttendeeInfo>) {}

    override fun onAttendeesUnmuted(attendeeInfo: Array<AttendeeInfo>) {}

    override fun onAudioSessionCancelledReconnect() {}

    override fun onAudioSessionDropped() {}

    /**
     * Runs on both the first start and every reconnect, so Voice Focus is enabled and the built-in
     * speaker is chosen each time.
     */
    override fun onAudioSessionStarted(reconnecting: Boolean) {
        setVoiceFocusEnabled(true)
        chooseBuiltinSpeaker()
    }

    override fun onAudioSessionStartedConnecting(reconnecting: Boolean) {}

    override fun onAudioSessionStopped(sessionStatus: MeetingSessionStatus) {
        // Any status other than OK counts as an error. In that case media is torn down here and
        // observers receive true; a clean stop only posts false.
        val dueToError = sessionStatus.statusCode != MeetingSessionStatusCode.OK
        if (dueToError) {
            stopMeeting()
        }
        setSessionEnded(dueToError)
    }

    override fun onCameraSendAvailabilityUpdated(available: Boolean) {}

    override fun onCleared() {
        super.onCleared()
        // Unregisters this object from the facade, so the SDK stops calling into a cleared view
        // model.
        removeObservers()
    }

    override fun onConnectionBecamePoor() {}

    override fun onConnectionRecovered() {}

    override fun onRemoteVideoSourceAvailable(sources: List<RemoteVideoSource>) {}

    override fun onRemoteVideoSourceUnavailable(sources: List<RemoteVideoSource>) {}

    override fun onSignalStrengthChanged(signalUpdates: Array<SignalUpdate>) {}

    override fun onVideoSessionStarted(sessionStatus: MeetingSessionStatus) {}

    override fun onVideoSessionStartedConnecting() {}

    override fun onVideoSessionStopped(sessionStatus: MeetingSessionStatus) {}

    override fun onVideoTileAdded(tileState: VideoTileState) {
        val videoCollectionTile = createVideoCollectionTile(tileState)
        // A local tile always goes to the local slot. A remote tile takes the first slot if it is
        // empty, otherwise the second. A third remote tile at the same time matches no branch and
        // gets no slot, though names are still bound.
        when {
            tileState.isLocalTile -> {
                localTile = videoCollectionTile
                localTileLiveData.value = videoCollectionTile
                localTileId = tileState.tileId
            }
            firstRemoteTile == null -> {
                firstRemoteTile = videoCollectionTile
                firstRemoteTileLiveData.value = VideoResource.playing(videoCollectionTile)
                firstRemoteTileId = tileState.tileId
                updateTileLayout()
            }
            secondRemoteTile == null -> {
                secondRemoteTile = videoCollectionTile
                secondRemoteTileLiveData.value = VideoResource.playing(videoCollectionTile)
                secondRemoteTileId = tileState.tileId
                updateTileLayout()
            }
        }
        bindAttendeeNames()
    }

    override fun onVideoTilePaused(tileState: VideoTileState) {
        // Only pauses caused by a poor connection are published; other pause states leave the
        // LiveData unchanged.
        if (tileState.pauseState == VideoPauseState.PausedForPoorConnection) {
            val tileId = tileState.tileId
            when (tileId) {
                firstRemoteTileId -> firstRemoteTile?.let { firstRemoteTileLiveData.value = VideoResource.paused(it) }
                secondRemoteTileId -> secondRemoteTile?.let { secondRemoteTileLiveData.value = VideoResource.paused(it) }
            }
        }
    }

    override fun onVideoTileRemoved(tileState: VideoTileState) {
        // The view is unbound for every removed tile, including the local tile and untracked ones.
        // Only the two remote slots are cleared and trigger a layout update; the local tile's
        // fields stay set.
        audioVideoFacade?.unbindVideoView(tileState.tileId)
        val tileId = tileState.tileId
        when (tileId) {
            firstRemoteTileId -> {
                firstRemoteTileLiveData.value = VideoResource.removed()
                firstRemoteTile = null
                firstRemoteTileId = null
                updateTileLayout()
            }
            secondRemoteTileId -> {
                secondRemoteTileLiveData.value = VideoResource.removed()
                secondRemoteTile = null
                secondRemoteTileId = null
                updateTileLayout()
            }
        }
    }

    override fun onVideoTileResumed(tileState: VideoTileState) {
        val tileId = tileState.tileId
        when (tileId) {
            firstRemoteTileId -> firstRemoteTile?.let { firstRemoteTileLiveData.value = VideoResource.resumed(it) }
            secondRemoteTileId -> secondRemoteTile?.let { secondRemoteTileLiveData.value = VideoResource.resumed(it) }
        }
    }

    override fun onVideoTileSizeChanged(tileState: VideoTileState) {}

    override fun onVolumeChanged(volumeUpdates: Array<VolumeUpdate>) {}

    /**
     * Unbinds the view of every tile id still held, then stops local video, remote video and the
     * session, and last stops the camera source. With no session, only the camera source is
     * stopped.
     */
    fun stopMeeting() {
        audioVideoFacade?.apply {
            localTileId?.let { unbindVideoView(it) }
            firstRemoteTileId?.let { unbindVideoView(it) }
            secondRemoteTileId?.let { unbindVideoView(it) }

            stopLocalVideo()
            stopRemoteVideo()
            stop()
        }
        cameraCaptureSource?.stop()
    }
}
