/*
 * Holds the meeting and attendee that Gson reads from a join response, under the capitalized keys
 * "Meeting" and "Attendee".
 */
package chime.meeting

import com.amazonaws.services.chime.sdk.meetings.session.Attendee
import com.amazonaws.services.chime.sdk.meetings.session.Meeting
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class JoinMeetingResponse(
    @Expose
    @SerializedName("Meeting")
    val meeting: Meeting?,
    @Expose
    @SerializedName("Attendee")
    val attendee: Attendee?
) {
    /**
     * True only when both keys were present and parsed.
     */
    fun isComplete(): Boolean = meeting != null && attendee != null
}
