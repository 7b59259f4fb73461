/*
 * Pairs a video tile with one of four playback states, and the Factory companion builds one value
 * per state.
 */
package com.draveno.patientportal.features.chime.data

import chime.meeting.VideoCollectionTile

data class VideoResource(
    private val status: VideoStatus,
    public val data: VideoCollectionTile? = null,
) {
    /**
     * Status is private, so these four checks are the only way outside code can read the state.
     */
    public fun isPlaying() = status == VideoStatus.PLAYING

    public fun isPaused() = status == VideoStatus.PAUSED

    public fun isResumed() = status == VideoStatus.RESUMED

    public fun isRemoved() = status == VideoStatus.REMOVED

    enum class VideoStatus {
        PLAYING,
        PAUSED,
        RESUMED,
        REMOVED
    }

    public companion object Factory {
        public fun playing(data: VideoCollectionTile): VideoResource = VideoResource(
            status = VideoStatus.PLAYING,
            data = data
        )

        public fun paused(data: VideoCollectionTile): VideoResource = VideoResource(
            status = VideoStatus.PAUSED,
            data = data
        )

        public fun resumed(data: VideoCollectionTile): VideoResource = VideoResource(
            status = VideoStatus.RESUMED,
            data = data
        )

        /**
         * The removed state carries no tile, so data is null here, while the other three factory
         * methods always supply one.
         */
        public fun removed(): VideoResource = VideoResource(
            status = VideoStatus.REMOVED,
            data = null
        )
    }
}
