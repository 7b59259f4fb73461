package com.draveno.patientportal.core.model.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * POJO that converts the flags for the patient
 */
data class PatientWithFlagsEntity (
        @Expose
        @SerializedName("patientFlags")
        val flags: FeatureFlagsPatientEntity?
)
