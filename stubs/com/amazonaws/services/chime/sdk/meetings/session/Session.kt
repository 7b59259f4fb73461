/*
 * Stand-in for the Amazon Chime SDK's meeting session (com.amazonaws.services.chime.sdk.meetings
 * .session), which no registry serves: the join info (Meeting, Attendee, as the server's JSON names
 * them), the session configuration, status codes, and DefaultMeetingSession, whose facade keeps the
 * meeting's state and notifies observers as the SDK does: later, on the main thread. No media: no
 * other attendee ever joins, no audio or video travels.
 */
package com.amazonaws.services.chime.sdk.meetings.session

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amazonaws.services.chime.sdk.meetings.analytics.DefaultEventAnalyticsController
import com.amazonaws.services.chime.sdk.meetings.analytics.EventAnalyticsController
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoPauseState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CameraCaptureSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import com.google.gson.annotations.SerializedName

data class MediaPlacement(
    @SerializedName("AudioFallbackUrl") val audioFallbackUrl: String?,
    @SerializedName("AudioHostUrl") val audioHostUrl: String?,
    @SerializedName("SignalingUrl") val signalingUrl: String?,
    @SerializedName("TurnControlUrl") val turnControlUrl: String?,
    @SerializedName("EventIngestionUrl") val eventIngestionUrl: String?
)

data class Meeting(
    @SerializedName("ExternalMeetingId") val externalMeetingId: String?,
    @SerializedName("MediaPlacement") val mediaPlacement: MediaPlacement?,
    @SerializedName("MediaRegion") val mediaRegion: String?,
    @SerializedName("MeetingId") val meetingId: String
)

data class Attendee(
    @SerializedName("AttendeeId") val attendeeId: String,
    @SerializedName("ExternalUserId") val externalUserId: String,
    @SerializedName("JoinToken") val joinToken: String
)

data class CreateMeetingResponse(val meeting: Meeting)

data class CreateAttendeeResponse(val attendee: Attendee)

data class MeetingSessionConfiguration(
    val createMeetingResponse: CreateMeetingResponse,
    val createAttendeeResponse: CreateAttendeeResponse
) {
    val meetingId: String get() = createMeetingResponse.meeting.meetingId
    val credentials: Attendee get() = createAttendeeResponse.attendee
}

enum class MeetingSessionStatusCode(val value: Int) {
    OK(0),
    Left(1),
    AudioCallEnded(2),
    AudioDisconnected(3),
    AudioServerHungup(4),
    VideoServiceFailed(5)
}

data class MeetingSessionStatus(val statusCode: MeetingSessionStatusCode?)

interface MeetingSession {
    val configuration: MeetingSessionConfiguration
    val logger: Logger
    val audioVideo: AudioVideoFacade
    val eventAnalyticsController: EventAnalyticsController
}

class DefaultMeetingSession(
    override val configuration: MeetingSessionConfiguration,
    override val logger: Logger,
    context: Context,
    eglCoreFactory: EglCoreFactory
) : MeetingSession {
    override val eventAnalyticsController: EventAnalyticsController = DefaultEventAnalyticsController()
    /**
     * The context and eglCoreFactory arguments are unused here, while the SDK's session uses them
     * for device access and video rendering.
     */
    override val audioVideo: AudioVideoFacade = LocalAudioVideoFacade(configuration, logger, eventAnalyticsController)
}

/** The facade of a meeting that only the local attendee is in. */
private class LocalAudioVideoFacade(
    private val configuration: MeetingSessionConfiguration,
    private val logger: Logger,
    private val analytics: EventAnalyticsController
) : AudioVideoFacade {
    private val audioVideoObservers = LinkedHashSet<AudioVideoObserver>()
    private val videoTileObservers = LinkedHashSet<VideoTileObserver>()
    private val realtimeObservers = LinkedHashSet<RealtimeObserver>()
    private val boundViews = mutableMapOf<Int, VideoRenderView>()
    private val self = AttendeeInfo(configuration.credentials.attendeeId, configuration.credentials.externalUserId)
    /**
     * The same two audio devices are listed whatever is plugged in, whereas the SDK lists the
     * devices the phone actually has, such as Bluetooth or wired headsets.
     */
    private val audioDevices = listOf(
        MediaDevice("Speaker", MediaDeviceType.AUDIO_BUILTIN_SPEAKER),
        MediaDevice("Handset", MediaDeviceType.AUDIO_HANDSET)
    )
    private var started = false
    private var muted = false
    private var voiceFocus = false
    private var remoteVideo = false
    private var nextTileId = 1
    private var localTile: VideoTileState? = null
    private var localSource: CameraCaptureSource? = null
    private var internalCamera: MediaDevice? = null
    private val mainThread = Handler(Looper.getMainLooper())

    /** As the SDK does, observers hear of a change later, on the main thread. */
    private fun <T> notifyObservers(observers: Set<T>, event: (T) -> Unit) {
        val toNotify = observers.toList()
        mainThread.post { toNotify.forEach(event) }
    }

    override var activeAudioDevice: MediaDevice? = null
        private set

    override val activeCamera: MediaDevice?
        get() = internalCamera

    override fun start() {
        if (started) return
        started = true
        logger.info(TAG, "Joining meeting ${configuration.meetingId}")
        analytics.publishEvent("meetingStartRequested")
        notifyObservers(audioVideoObservers) { it.onAudioSessionStartedConnecting(false) }
        notifyObservers(audioVideoObservers) { it.onAudioSessionStarted(false) }
        notifyObservers(audioVideoObservers) { it.onVideoSessionStartedConnecting() }
        notifyObservers(audioVideoObservers) { it.onVideoSessionStarted(MeetingSessionStatus(MeetingSessionStatusCode.OK)) }
        notifyObservers(realtimeObservers) { it.onAttendeesJoined(arrayOf(self)) }
    }

    override fun stop() {
        if (!started) return
        stopLocalVideo()
        remoteVideo = false
        started = false
        logger.info(TAG, "Left meeting ${configuration.meetingId}")
        analytics.publishEvent("meetingEnded")
        val status = MeetingSessionStatus(MeetingSessionStatusCode.OK)
        notifyObservers(audioVideoObservers) { it.onVideoSessionStopped(status) }
        notifyObservers(audioVideoObservers) { it.onAudioSessionStopped(status) }
    }

    override fun addAudioVideoObserver(observer: AudioVideoObserver) {
        audioVideoObservers.add(observer)
    }

    override fun removeAudioVideoObserver(observer: AudioVideoObserver) {
        audioVideoObservers.remove(observer)
    }

    override fun addVideoTileObserver(observer: VideoTileObserver) {
        videoTileObservers.add(observer)
    }

    override fun removeVideoTileObserver(observer: VideoTileObserver) {
        videoTileObservers.remove(observer)
    }

    override fun addRealtimeObserver(observer: RealtimeObserver) {
        realtimeObservers.add(observer)
    }

    override fun removeRealtimeObserver(observer: RealtimeObserver) {
        realtimeObservers.remove(observer)
    }

    override fun listAudioDevices(): List<MediaDevice> = audioDevices

    override fun chooseAudioDevice(mediaDevice: MediaDevice) {
        activeAudioDevice = mediaDevice
    }

    override fun switchCamera() {
        internalCamera = internalCamera?.let {
            if (it.type == MediaDeviceType.VIDEO_FRONT_CAMERA) BACK_CAMERA else FRONT_CAMERA
        }
    }

    override fun realtimeLocalMute(): Boolean {
        if (!started) return false
        muted = true
        notifyObservers(realtimeObservers) { it.onAttendeesMuted(arrayOf(self)) }
        return true
    }

    override fun realtimeLocalUnmute(): Boolean {
        if (!started) return false
        muted = false
        notifyObservers(realtimeObservers) { it.onAttendeesUnmuted(arrayOf(self)) }
        return true
    }

    override fun realtimeSetVoiceFocusEnabled(enabled: Boolean): Boolean {
        if (!started) return false
        voiceFocus = enabled
        return true
    }

    override fun realtimeIsVoiceFocusEnabled(): Boolean = voiceFocus

    override fun startLocalVideo() {
        localSource = null
        internalCamera = internalCamera ?: FRONT_CAMERA
        addLocalTile()
    }

    override fun startLocalVideo(source: CameraCaptureSource) {
        localSource = source
        internalCamera = null
        addLocalTile()
    }

    private fun addLocalTile() {
        if (localTile != null) return
        // Width and height stay 0 and the tile is never paused or resized, since no frames flow;
        // in the SDK they follow the video stream.
        val tile = VideoTileState(nextTileId++, self.attendeeId, 0, 0, VideoPauseState.Unpaused, true)
        localTile = tile
        notifyObservers(videoTileObservers) { it.onVideoTileAdded(tile) }
    }

    override fun stopLocalVideo() {
        val tile = localTile ?: return
        localTile = null
        localSource = null
        internalCamera = null
        notifyObservers(videoTileObservers) { it.onVideoTileRemoved(tile) }
    }

    override fun startRemoteVideo() {
        remoteVideo = true
    }

    override fun stopRemoteVideo() {
        remoteVideo = false
    }

    /**
     * Binding only records the view and its tile; the SDK would also start drawing that tile's
     * frames into the view.
     */
    override fun bindVideoView(videoView: VideoRenderView, tileId: Int) {
        boundViews[tileId]?.boundTileId = null
        boundViews[tileId] = videoView
        videoView.boundTileId = tileId
    }

    override fun unbindVideoView(tileId: Int) {
        boundViews.remove(tileId)?.boundTileId = null
    }

    companion object {
        private const val TAG = "DefaultMeetingSession"
        private val FRONT_CAMERA = MediaDevice("Front camera", MediaDeviceType.VIDEO_FRONT_CAMERA)
        private val BACK_CAMERA = MediaDevice("Back camera", MediaDeviceType.VIDEO_BACK_CAMERA)
    }
}
