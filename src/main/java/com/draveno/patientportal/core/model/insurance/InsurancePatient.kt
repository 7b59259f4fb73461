/*
 * Gson-mapped, Parcelable reference to the patient behind an insurance record.
 */
package com.draveno.patientportal.core.model.insurance

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, including id, so consumers must handle any of them being absent.
 */
@Parcelize
data class InsurancePatient(
    @SerializedName("id")
    @Expose
    val id: Int?,
    @SerializedName("firstName")
    @Expose
    val firstName: String?,
    @SerializedName("lastName")
    @Expose
    val lastName: String?
) : Parcelable
