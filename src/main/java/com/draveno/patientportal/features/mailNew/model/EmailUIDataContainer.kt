/*
 * Holds one row's display data for the mail lists, with either a message projection or a CCDA
 * message beside preformatted text fields.
 */
package com.draveno.patientportal.features.mailNew.model

import com.draveno.patientportal.core.model.melvovel.CCDAMessage
import com.draveno.patientportal.core.model.melvovel.MessageMainProjection

data class EmailUIDataContainer(
	val hasAttachments: Boolean?,
	val subject: String,
	val dateReceived: String?,
	val messageBody: String,
	val id: Int,
	val messageProjection: MessageMainProjection?,
	val ccdaMessage: CCDAMessage?,
	val recipients: String,
) {
	/**
	 * If the projection or its flags are null, for example on a CCDA-only row, the row counts as
	 * read.
	 */
	val isMessageRead: Boolean
		get() = messageProjection?.currentRecipientFlags?.isMessageRead ?: true
}
