/*
 * Runs a video meeting screen with one local tile and two remote tile slots, driven by a view
 * model shared with the host activity. onCreateView inflates the binding, clones four
 * ConstraintSets from layout resources, wires the mute, camera, flashlight and leave buttons, and
 * then observes LiveData streams. Tile events bind tiles to render views through the
 * AudioVideoFacade, and a layout stream chooses which ConstraintSet to apply to mainLayout. Button
 * handlers call the view model first and then redraw icons from its state. Video starts in onStart
 * and stops in onStop, and every view access goes through requireBinding, so it is only valid
 * while the view exists.
 */
package com.draveno.patientportal.features.chime.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoScalingType
import com.google.android.material.snackbar.Snackbar
import com.draveno.patientportal.R
import com.draveno.patientportal.features.chime.viewmodels.ThreeWayMeetingSessionViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.MeetingTwoAttendeesMainFirstBinding
import chime.meeting.VideoCollectionTile

@AndroidEntryPoint
class ThreeWayMeetingFragment: Hilt_ThreeWayMeetingFragment() {

    /**
     * activityViewModels scopes this to the host activity, so meeting state outlives a recreated
     * fragment view and is shared with anything else the activity hosts.
     */
    private val viewModel: ThreeWayMeetingSessionViewModel by activityViewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: MeetingTwoAttendeesMainFirstBinding? = null

    /**
     * Copied from the view model in onCreateView; while it is null, bindVideoView and start are
     * skipped through the safe calls.
     */
    private var audioVideo: AudioVideoFacade? = null

    // Constraint sets cloned from the attendee layouts and applied to the meeting layout
    private val threeAttendeesFirstSet = ConstraintSet()
    private val threeAttendeesSecondSet = ConstraintSet()
    private val twoAttendeesFirstSet = ConstraintSet()
    private val twoAttendeesSecondSet = ConstraintSet()

    /**
     * Each apply method repositions the children of mainLayout to match one cloned layout;
     * inflateMeetingLayouts must have run first, or the set holds no constraints.
     */
    private fun applyThreeAttendeesFirst() {
        threeAttendeesFirstSet.applyTo(requireBinding().mainLayout)
    }

    private fun applyThreeAttendeesSecond() {
        threeAttendeesSecondSet.applyTo(requireBinding().mainLayout)
    }

    private fun applyTwoAttendeesFirst() {
        twoAttendeesFirstSet.applyTo(requireBinding().mainLayout)
    }

    private fun applyTwoAttendeesSecond() {
        twoAttendeesSecondSet.applyTo(requireBinding().mainLayout)
    }

    private fun toggleFlashlight() {
        // A true result from toggleTorch is treated as failure: a red snackbar anchored to the
        // flashlight button is shown and the icon is left unchanged.
        if (viewModel.toggleTorch()) {
            val errorSnackbar =
                Snackbar.make(
                    requireBinding().actionButtons.buttonFlashlight,
                    R.string.turn_on_flash_error_message,
                    Snackbar.LENGTH_LONG
                )
            errorSnackbar.view
                .setBackgroundResource(R.color.modmed_red_200)
            errorSnackbar.show()
        } else {
            // On success the icon is chosen from isFlashlightOn read after the toggle, so it shows
            // the new torch state.
            requireBinding().actionButtons.buttonFlashlight.setImageResource(
                if (viewModel.isFlashlightOn) {
                    R.drawable.ic_flashlight_icon_active
                } else {
                    R.drawable.ic_flashlight_icon
                }
            )
        }
    }

    private fun toggleMute() {
        // The view model flips the state first, and the tooltip, arrow and mute icon are all
        // derived from isMuted afterwards; for example, muting makes the tooltip and arrow visible
        // and sets the active icon.
        viewModel.toggleMute()
        requireBinding().actionButtons.tooltipText.setVisibility(
            if (viewModel.isMuted) {
                View.VISIBLE
            }  else {
                View.GONE
            }
        )
        requireBinding().actionButtons.arrowDown.setVisibility(
            if (viewModel.isMuted) {
                View.VISIBLE
            }  else {
                View.GONE
            }
        )
        requireBinding().actionButtons.buttonMute.setImageResource(
            if (viewModel.isMuted) {
                R.drawable.ic_mute_icon_active
            } else {
                R.drawable.ic_mute_icon
            }
        )
    }

    private fun updateLocalMirror() {
        // The local preview is mirrored only while the front camera is active, so after a switch
        // to the back camera it is drawn unmirrored.
        requireBinding().localVideoTile.localVideoTile
            .setMirror(viewModel.isFrontCameraActive())
    }

    // Shows the loading placeholder for each remote slot that has no tile yet
    private fun updateRemoteVideoLoading() {
        // Each slot is checked on its own, so with only the first remote tile present, the first
        // placeholder hides and the second stays visible.
        requireBinding().firstRemoteVideoTile.remoteVideoLoadingContainer.setVisibility(
            if (viewModel.firstRemoteTile == null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
        requireBinding().secondRemoteVideoTile.remoteVideoLoadingContainer.setVisibility(
            if (viewModel.secondRemoteTile == null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
    }

    /**
     * Clones only the constraints of each layout resource into the sets; the views actually shown
     * always come from the single inflated binding.
     */
    private fun inflateMeetingLayouts() {
        threeAttendeesFirstSet.clone(
            requireContext(),
            R.layout.fragment_meeting_three_attendees_main_first
        )
        threeAttendeesSecondSet.clone(
            requireContext(),
            R.layout.fragment_meeting_three_attendees_main_second
        )
        twoAttendeesFirstSet.clone(
            requireContext(),
            R.layout.fragment_meeting_two_attendees_main_first
        )
        twoAttendeesSecondSet.clone(
            requireContext(),
            R.layout.fragment_meeting_two_attendees_main_second
        )
    }

    private fun refreshFirstRemoteVideoIfActive() {
        // After a removal event, the placeholders are recomputed only when the view model reports
        // no first remote tile; otherwise the event changes nothing on screen.
        if (!viewModel.hasFirstRemoteTile) {
            updateRemoteVideoLoading()
        }
    }

    private fun refreshSecondRemoteVideoIfActive() {
        if (!viewModel.hasSecondRemoteTile) {
            updateRemoteVideoLoading()
        }
    }

    private fun setupActionButtons() {
        // Repeats the mute redraw from toggleMute without toggling, so a recreated view starts out
        // matching the view model's current mute state.
        requireBinding().actionButtons.tooltipText.setVisibility(
            if (viewModel.isMuted) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
        requireBinding().actionButtons.arrowDown.setVisibility(
            if (viewModel.isMuted) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
        requireBinding().actionButtons.buttonMute.setImageResource(
            if (viewModel.isMuted) {
                R.drawable.ic_mute_icon_active
            } else {
                R.drawable.ic_mute_icon
            }
        )
        // Each button delegates to a handler or to the view model; leaving calls stopMeeting and
        // nothing else here.
        requireBinding().actionButtons.buttonMute.setOnClickListener {
            toggleMute()
        }
        requireBinding().actionButtons.buttonSwitchCamera.setOnClickListener {
            switchCamera()
        }
        requireBinding().actionButtons.buttonFlashlight.setImageResource(
            if (viewModel.isFlashlightOn) {
                R.drawable.ic_flashlight_icon_active
            } else {
                R.drawable.ic_flashlight_icon
            }
        )
        requireBinding().actionButtons.buttonFlashlight.setOnClickListener {
            toggleFlashlight()
        }
        requireBinding().actionButtons.buttonLeave.setOnClickListener {
            viewModel.stopMeeting()
        }
    }

    private fun setupLocalVideoRendering() {
        // Aspect-fit scaling with hardware scaling turned off, which is the same setup used for
        // both remote tiles.
        requireBinding().localVideoTile.localVideoTile.setScalingType(VideoScalingType.AspectFit)
        requireBinding().localVideoTile.localVideoTile.setHardwareScaling(false)
    }

    private fun setupTooltipListener() {
        // Tapping the tooltip unmutes in the same way as the mute button, because it calls the
        // same toggle.
        requireBinding().actionButtons.tooltipText.setOnClickListener {
            toggleMute()
        }
    }

    private fun setupRemoteVideoScaling() {
        requireBinding().firstRemoteVideoTile.remoteVideoTile.setScalingType(VideoScalingType.AspectFit)
        requireBinding().firstRemoteVideoTile.remoteVideoTile.setHardwareScaling(false)
        requireBinding().secondRemoteVideoTile.remoteVideoTile.setScalingType(VideoScalingType.AspectFit)
        requireBinding().secondRemoteVideoTile.remoteVideoTile.setHardwareScaling(false)
    }

    private fun setupVideoScaling() {
        setupLocalVideoRendering()
        setupRemoteVideoScaling()
    }

    private fun attachFirstRemoteTile(tile: VideoCollectionTile) {
        // Stores the slot's render, message and name views on the tile, then binds the render view
        // to the tile id so the SDK draws that stream into this slot.
        tile.videoRenderView = requireBinding().firstRemoteVideoTile.remoteVideoTile
        tile.secondaryView = requireBinding().firstRemoteVideoTile.remoteTileMessageView
        tile.nameView = requireBinding().firstRemoteVideoTile.remoteVideoTileAttendee
        audioVideo?.bindVideoView(
            requireBinding().firstRemoteVideoTile.remoteVideoTile,
            tile.videoTileState.tileId
        )
        // Runs after binding so the loading placeholder reflects the view model's tile state now
        // that this tile is playing.
        updateRemoteVideoLoading()
    }

    private fun attachLocalTile(tile: VideoCollectionTile) {
        // The local tile has no secondary message view; only its render view and name view are
        // attached.
        tile.videoRenderView = requireBinding().localVideoTile.localVideoTile
        tile.nameView = requireBinding().localVideoTile.localVideoTileAttendee
        audioVideo?.bindVideoView(
            requireBinding().localVideoTile.localVideoTile,
            tile.videoTileState.tileId
        )
    }

    private fun attachSecondRemoteTile(tile: VideoCollectionTile) {
        tile.videoRenderView = requireBinding().secondRemoteVideoTile.remoteVideoTile
        tile.secondaryView = requireBinding().secondRemoteVideoTile.remoteTileMessageView
        tile.nameView = requireBinding().secondRemoteVideoTile.remoteVideoTileAttendee
        audioVideo?.bindVideoView(
            requireBinding().secondRemoteVideoTile.remoteVideoTile, tile.videoTileState.tileId
        )
        updateRemoteVideoLoading()
    }

    private fun switchCamera() {
        // The mirror is refreshed after the switch so it follows the camera that is now active.
        viewModel.switchCamera()
        updateLocalMirror()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must come first, because every later setup step reads views through requireBinding.
        binding = MeetingTwoAttendeesMainFirstBinding.inflate(inflater, container, false)
        inflateMeetingLayouts()
        audioVideo = viewModel.audioVideoFacade
        setupActionButtons()
        setupTooltipListener()
        setupVideoScaling()
        updateRemoteVideoLoading()
        // Called on each view creation before the LiveData observers below are registered; the
        // observers use viewLifecycleOwner, so they stop delivering when the view is destroyed.
        viewModel.addObservers()
        viewModel.localTileLiveData
            .observe(viewLifecycleOwner) { tile ->
                if (tile != null) {
                    attachLocalTile(tile)
                }
            }
        viewModel.firstRemoteTileLiveData
            .observe(viewLifecycleOwner) { resource ->
                when {
                    // Playing events are expected to carry data, and the !! throws if they do not;
                    // paused and resumed events only show or hide the slot's message view.
                    resource.isPlaying() -> attachFirstRemoteTile(resource.data!!)
                    resource.isRemoved() -> refreshFirstRemoteVideoIfActive()
                    resource.isPaused() -> requireBinding().firstRemoteVideoTile.remoteTileMessageView.setVisibility(View.VISIBLE)
                    resource.isResumed() -> requireBinding().firstRemoteVideoTile.remoteTileMessageView.setVisibility(View.GONE)
                }
            }
        viewModel.secondRemoteTileLiveData
            .observe(viewLifecycleOwner) { resource ->
                when {
                    resource.isPlaying() -> attachSecondRemoteTile(resource.data!!)
                    resource.isRemoved() -> refreshSecondRemoteVideoIfActive()
                    resource.isPaused() -> requireBinding().secondRemoteVideoTile.remoteTileMessageView.setVisibility(View.VISIBLE)
                    resource.isResumed() -> requireBinding().secondRemoteVideoTile.remoteTileMessageView.setVisibility(View.GONE)
                }
            }
        viewModel.videoTileLayoutLiveData
            .observe(viewLifecycleOwner) { resource ->
                when {
                    resource.isJustFirstPlaying -> applyTwoAttendeesFirst()
                    resource.isJustSecondPlaying -> applyTwoAttendeesSecond()
                    resource.isBothPlayingFirstAsMain -> applyThreeAttendeesFirst()
                    resource.isBothPlayingSecondAsMain -> applyThreeAttendeesSecond()
                }
            }
        // Starts audio and video only after every observer is in place, so no early tile events
        // are missed by this view.
        audioVideo?.start()
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Cleared before super so that later requireBinding calls fail fast instead of touching a
        // destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Video capture and remote video are paired with onStop, so they run only while the
        // fragment is visible and resume each time it returns to the foreground.
        viewModel.startLocalVideo()
        viewModel.startRemoteVideo()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopCameraCapture()
        viewModel.stopRemoteVideo()
    }

    /**
     * Throws a NullPointerException when called before onCreateView assigns the binding or after
     * onDestroyView clears it.
     */
    private fun requireBinding() = binding!!

}
