/*
 * Pairs an attendee's video tile state with the views that render it, and sets the attendee's
 * displayed name.
 */
package chime.meeting

import android.view.View
import android.widget.TextView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState

data class VideoCollectionTile(
    val attendeeId: String,
    val videoTileState: VideoTileState
) {
    /**
     * The views are attached after construction and take no part in equals or hashCode, which use
     * only attendeeId and videoTileState.
     */
    var videoRenderView: DefaultVideoRenderView? = null
    var secondaryView: TextView? = null
    var nameView: TextView? = null

    /**
     * Shows only the text before the first "#", so "Ana#42" becomes "Ana", and a name with no "#"
     * is shown whole. Nothing happens while nameView is unset.
     */
    fun bindName(name: String) {
        val splitName = name.split("#").firstOrNull()
        nameView?.visibility = if (splitName != null) View.VISIBLE else View.GONE
        if (splitName != null) {
            nameView?.text = splitName
        }
    }
}
