/*
 * Holds one clipboard section with its optional approval status, its optional change date and its
 * subsections, read from JSON by Gson and made Parcelable by the parcelize plugin.
 */
package com.draveno.patientportal.core.model.customclipboard

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClipboardSectionEntity(
    @Expose @SerializedName("section") val section: String,
    @Expose @SerializedName("approvedStatus") val approvedStatus: String?,
    @Expose @SerializedName("statusDateChanged") val statusDateChanged: Date?,
    @Expose @SerializedName("subSections") val subSections: MutableList<ClipboardSubSectionEntity>
    ):Parcelable
