/*
 * Describes one chart note and its visit, mapped from JSON keys named in @SerializedName and
 * passed between Android components as a Parcelable, so Visit must itself be Parcelable.
 */
package com.draveno.patientportal.core.model.melvovel.attachments

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChartNote(
    @Expose
    @SerializedName("noteCreatedDate")
    val noteCreatedDate: String,
    @Expose
    @SerializedName("noteType")
    val noteType: String,
    @Expose
    @SerializedName("visit")
    val visit: Visit,
    @Expose
    @SerializedName("id")
    val id: Int,
    @Expose
    @SerializedName("noteStatus")
    val noteStatus: String,
) : Parcelable
