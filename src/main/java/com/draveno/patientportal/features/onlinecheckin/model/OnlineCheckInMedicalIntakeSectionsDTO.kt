/*
 * Holds one medical-intake section: its title and the names of its sub-sections, serialized with
 * Gson and parcelable between Android components.
 */
package com.draveno.patientportal.features.onlinecheckin.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnlineCheckInMedicalIntakeSectionsDTO(
    @Expose @SerializedName("subSections") val subSections: MutableList<String>,
    @Expose @SerializedName("sectionTitle") val sectionTitle: String,
) : Parcelable
