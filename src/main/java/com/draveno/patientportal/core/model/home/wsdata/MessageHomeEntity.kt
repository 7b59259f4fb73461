/*
 * Gson-mapped message summary from the home response, made Parcelable through kotlinx.parcelize so
 * it can travel between screens in bundles. The received field is read as java.util.Date, so the
 * date format set on the Gson instance decides how that timestamp string is parsed; to and cc
 * carry MelvovelRecipient lists.
 */
package com.draveno.patientportal.core.model.home.wsdata

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.draveno.patientportal.core.model.melvovel.MelvovelRecipient
import kotlinx.parcelize.Parcelize
import java.util.Date

 /**
  * The nullable Booleans separate a missing flag from false, and writing to and cc to a Parcel
  * needs MelvovelRecipient to be parcelable too.
  */
 @Parcelize
 data class MessageHomeEntity (
         @Expose @SerializedName("hasFileAttachments") val hasFileAttachments: Boolean?,

        @Expose @SerializedName("subject") val subject: String,

        @Expose @SerializedName("authorType") val authorType: String?,

        @Expose @SerializedName("authorName") val authorName: String,

        @Expose @SerializedName("isDraft") val isDraft: Boolean?,

        @Expose @SerializedName("received") val received: Date,

        @Expose @SerializedName("id") val id: Int,

        @Expose @SerializedName("authorId") val authorId: Int,

        @Expose @SerializedName("priority") val priority: String?,

        @Expose @SerializedName("messageBody") val messageBody: String,

        @Expose @SerializedName("to") val to: List<MelvovelRecipient>,

        @Expose @SerializedName("cc") val cc: List<MelvovelRecipient>
) : Parcelable
