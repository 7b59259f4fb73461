package com.draveno.patientportal.core.model.json.staff

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The providers a patient can see by telemedicine.
 */
data class StaffDTO(
    @Expose @SerializedName("staffs") val staffs: MutableList<Staff>?
)
