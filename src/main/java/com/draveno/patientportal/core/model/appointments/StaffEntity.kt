package com.draveno.patientportal.core.model.appointments

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A staff member (provider) found by the staff search of the request-an-appointment flow.
 */
data class StaffEntity(
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("firstName") val firstName: String?,
    @Expose @SerializedName("lastName") val lastName: String?
)
