/*
 * Holds a summary heading, the section and subsection keys it refers to, and its lines of text as
 * plain strings, made Parcelable through the parcelize plugin.
 */
package com.draveno.patientportal.core.model.customclipboard

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClipboardSummaryEntity(
    @Expose @SerializedName("heading") val heading: String,
    @Expose @SerializedName("section") val section: String,
    @Expose @SerializedName("subSection") val subSection: String,
    @Expose @SerializedName("items") val items: List<String>
): Parcelable
