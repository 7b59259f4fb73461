/*
 * Bundles display-ready message fields, with dates and recipients held as preformatted strings.
 */
package com.draveno.patientportal.core.model.melvovel

data class MessageUIDataContainer(
    val hasAttachments: Boolean,
    val subject: String,
    val dateReceived: String,
    val messageBody: String,
    val id: Int,
    val messageProjection: MessageMainProjection?,
    val ccdaMessage: CCDAMessage?,
    val recipients: String
)
