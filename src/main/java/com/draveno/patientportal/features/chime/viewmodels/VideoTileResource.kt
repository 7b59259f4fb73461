/*
 * Wraps one of four layouts for the two remote video tiles. The companion factory builds each
 * layout and boolean checks read it back, so the screen can arrange tiles without touching the
 * enum.
 */
package com.draveno.patientportal.features.chime.viewmodels

data class VideoTileResource(private val status: VideoTileStatus) {
    companion object Factory {
        fun justFirstPlaying() = VideoTileResource(VideoTileStatus.JUST_FIRST_VIDEO_PLAYING)

        fun justSecondPlaying() = VideoTileResource(VideoTileStatus.JUST_SECOND_VIDEO_PLAYING)

        fun bothPlayingSecondAsMain() = VideoTileResource(VideoTileStatus.BOTH_VIDEO_PLAYING_SECOND_AS_MAIN)

        fun bothPlayingFirstAsMain() = VideoTileResource(VideoTileStatus.BOTH_VIDEO_PLAYING_FIRST_AS_MAIN)
    }

    val isBothPlayingFirstAsMain: Boolean get() = status == VideoTileStatus.BOTH_VIDEO_PLAYING_FIRST_AS_MAIN
    val isBothPlayingSecondAsMain: Boolean get() = status == VideoTileStatus.BOTH_VIDEO_PLAYING_SECOND_AS_MAIN
    val isJustSecondPlaying: Boolean get() = status == VideoTileStatus.JUST_SECOND_VIDEO_PLAYING
    val isJustFirstPlaying: Boolean get() = status == VideoTileStatus.JUST_FIRST_VIDEO_PLAYING

    /**
     * There is no state for neither tile playing; in that case the view model posts nothing.
     */
    enum class VideoTileStatus {
        JUST_FIRST_VIDEO_PLAYING,
        JUST_SECOND_VIDEO_PLAYING,
        BOTH_VIDEO_PLAYING_SECOND_AS_MAIN,
        BOTH_VIDEO_PLAYING_FIRST_AS_MAIN
    }
}
