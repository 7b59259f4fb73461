/*
 * Stand-in for the Amazon Chime SDK's video tiles (com.amazonaws.services.chime.sdk.meetings
 * .audiovideo.video), which no registry serves: tile state, tile observer, pause states, scaling
 * types and a render view that draws nothing (no real media).
 */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

enum class VideoPauseState {
    Unpaused,
    PausedByUserRequest,
    PausedForPoorConnection
}

enum class VideoScalingType {
    AspectFill,
    AspectFit
}

data class VideoTileState(
    val tileId: Int,
    val attendeeId: String,
    val videoStreamContentWidth: Int,
    val videoStreamContentHeight: Int,
    val pauseState: VideoPauseState,
    val isLocalTile: Boolean
)

data class RemoteVideoSource(val attendeeId: String)

interface VideoTileObserver {
    fun onVideoTileAdded(tileState: VideoTileState)
    fun onVideoTileRemoved(tileState: VideoTileState)
    fun onVideoTilePaused(tileState: VideoTileState)
    fun onVideoTileResumed(tileState: VideoTileState)
    fun onVideoTileSizeChanged(tileState: VideoTileState)
}

/** A view a video tile can be bound to. */
interface VideoRenderView {
    /** The tile bound to this view, or null. */
    var boundTileId: Int?
}

/** The layout widget for a tile; it keeps its display settings and shows no frames. */
open class DefaultVideoRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), VideoRenderView {
    override var boundTileId: Int? = null
    private var scaling: VideoScalingType = VideoScalingType.AspectFill
    private var mirrored = false
    private var hardwareScaled = true

    fun setScalingType(scalingType: VideoScalingType) {
        scaling = scalingType
    }

    fun getScalingType(): VideoScalingType = scaling

    fun setMirror(mirror: Boolean) {
        mirrored = mirror
    }

    fun isMirrored(): Boolean = mirrored

    fun setHardwareScaling(enabled: Boolean) {
        hardwareScaled = enabled
    }

    fun isHardwareScaling(): Boolean = hardwareScaled
}
