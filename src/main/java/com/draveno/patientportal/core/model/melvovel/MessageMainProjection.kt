/*
 * Holds one mail message as returned by the API, with each constructor property mapped to a JSON
 * key through @SerializedName and marked @Expose. @Parcelize makes the constructor properties
 * parcelable, so a message can be passed between Android components. Most raw fields are nullable,
 * and the body properties give non-null views of the subject, body and recipient lists for display
 * code.
 */
package com.draveno.patientportal.core.model.melvovel

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.draveno.patientportal.core.enums.mail.MelvovelRecipientType
import com.draveno.patientportal.core.enums.mail.MessagePriority
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * A model for what intra-mail call receives back from an api call
 */

@Parcelize
data class MessageMainProjection(
    @Expose @SerializedName("authorId") var authorId: Int?,
    @Expose @SerializedName(value = "authorName") var authorName: String,
    @Expose @SerializedName("autoReply") var autoReply: Boolean? = false,
    @Expose @SerializedName("encryptedId") var encryptedId: String?,
    @Expose @SerializedName("hasFileAttachments") var hasFileAttachments: Boolean?,
    @Expose @SerializedName("id") var id: Int,
    @Expose @SerializedName("isDraft") var isDraft: Boolean?,
    @Expose @SerializedName("messageBody") var msgBody: String?,
    @Expose @SerializedName("patientRepresentativeId") var patientRepresentativeId: Int,
    @Expose @SerializedName("patientRepresentativeName") var patientRepresentativeName: String?,
    @Expose @SerializedName("received") var received: Date?,
    @Expose @SerializedName("refChartNoteId") var refChartNoteId: Int?,
    @Expose @SerializedName("refLabRequestId") var refLabRequestId: Int?,
    @Expose @SerializedName("refPatientId") var refPatientId: Int?,
    @Expose @SerializedName("refPatientName") var refPatientName: String?,
    @Expose @SerializedName("refVisitId") var refVisitId: Int?,
    @Expose @SerializedName("subject") var msgSubject: String?,
    @Expose @SerializedName("authorType") var authorType: MelvovelRecipientType?,
    @Expose @SerializedName("cc") var ccList: List<MelvovelRecipient>?,
    @Expose @SerializedName("createdBy") var createdBy: FirmUserProjection?,
    @Expose @SerializedName("currentRecipientFlags") var currentRecipientFlags: MelvovelRecipientFlags?,
    @Expose @SerializedName("fileAttachments") var fileAttachments: List<FileAttachmentProjection>?,
    @Expose @SerializedName("modifiedBy") var modifiedBy: FirmUserProjection?,
    @Expose @SerializedName("priority") var priority: MessagePriority?,
    @Expose @SerializedName("to") var toList: List<MelvovelRecipient>?
) : Parcelable {
    // Turns a missing or null "subject" into an empty string, so a null msgSubject reads as "".
    val subject: String
        get() = msgSubject.orEmpty()

    // Same fallback for "messageBody". Having no backing field, it is not a constructor property
    // and is not written to the parcel.
    val messageBody: String
        get() = msgBody.orEmpty()

    // A null "to" list becomes an empty list, so looping over recipients needs no null check.
    val to: List<MelvovelRecipient>
        get() = toList ?: emptyList()

    // Same for "cc". A non-null ccList is returned as the same list, not copied.
    val cc: List<MelvovelRecipient>
        get() = ccList ?: emptyList()
}
