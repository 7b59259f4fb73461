/*
 * Holds one message's subject, body, delivery date, direct address, id and attachment list, which
 * Gson fills from the JSON keys named in each annotation and which can be passed between Android
 * components as a Parcelable.
 */
package com.draveno.patientportal.core.model.melvovel

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.draveno.patientportal.core.model.melvovel.attachments.DirectMailAttachment
import kotlinx.parcelize.Parcelize

/**
 * The Parcel code is generated from the constructor properties, so each DirectMailAttachment in
 * the list must itself be parcelable.
 */
@Parcelize
data class CCDAMessage(
	@SerializedName("hasAttachment")
	@Expose
	val hasAttachment: Boolean,
	@SerializedName("messageBody")
	@Expose
	val messageBody: String,
	@SerializedName("directSentMailAttachments")
	@Expose
	val directSentMailAttachments: List<DirectMailAttachment>,
	@SerializedName("subject")
	@Expose
	val subject: String,
	@SerializedName("directAddress")
	@Expose
	val directAddress: String,
	@SerializedName("id")
	@Expose
	val id: Int,
	@SerializedName("deliveryDate")
	@Expose
	val deliveryDate: String
) : Parcelable
