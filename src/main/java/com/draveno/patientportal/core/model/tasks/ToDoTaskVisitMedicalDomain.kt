package com.draveno.patientportal.core.model.tasks

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The medical domain of the visit a check-in task belongs to; key is its code name.
 */
@Parcelize
data class ToDoTaskVisitMedicalDomain(
    @Expose @SerializedName("key") val key: String?
) : Parcelable
