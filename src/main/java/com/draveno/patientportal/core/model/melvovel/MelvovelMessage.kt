package com.draveno.patientportal.core.model.melvovel

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.draveno.patientportal.core.enums.mail.MessagePriority
import kotlinx.parcelize.Parcelize

/**
 * Melvovel message
 */
@Parcelize
data class MelvovelMessage(
    /**
     * Message id
     */
    @Expose val id: Int?,

    /**
     * Author's id
     */
    @Expose val authorId: Int?,

    /**
     * Message's body
     */
    @Expose val messageBody: String?,

    /**
     * Is message draft?
     */
    @Expose val draft: Boolean?,

    /**
     * Is message autoreply
     */
    @Expose val autoReply: Boolean?,

    /**
     * Message's priority
     */
    @Expose val priority: MessagePriority?,

    /**
     * Message's subject
     */
    @Expose val subject: String?,

    /**
     * Message's main message id
     */
    @Expose val refMessageMainId: Int?,

    /**
     * Message's reference patient id
     */
    @Expose val refPatientId: Int?,

    /**
     * Message's patient representative id
     */
    @Expose val patientRepresentativeId: Int?,

    /**
     * Message's reference chart note id
     */
    @Expose val refChartNoteId: Int?,

    /**
     * Message's reference visit id
     */
    @Expose val refVisitId: Int?,

    /**
     * Message's lab request id
     */
    @Expose val refLabRequestId: Int?,

    /**
     * Message's attached files' ids
     */
    @Expose val fileAttachmentIds: List<Int>? = emptyList(),

    /**
     * Message's to recipients
     */
    @Expose val to: List<MelvovelRecipient> = emptyList(),

    /**
     * Message's cc recipients
     */
    @Expose val cc: List<MelvovelRecipient> = emptyList()
): Parcelable
