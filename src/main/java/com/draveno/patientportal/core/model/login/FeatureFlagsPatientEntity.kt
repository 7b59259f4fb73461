/*
 * Gson model of patient-facing feature flags, with four Boolean switches for appointment requests,
 * refills, upcoming appointment display and billing statements, plus optional online check-in
 * settings.
 */
package com.draveno.patientportal.core.model.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The onlineCheckInSettingsEntity property differs in name from its JSON key,
 * onlineCheckInSettings.
 */
data class FeatureFlagsPatientEntity(
    @Expose @SerializedName("requestAppointmentEnabled")
    val requestAppointmentEnabled: Boolean,
    @Expose @SerializedName("requestRefillEnabled")
    val requestRefillEnabled: Boolean,
    @Expose @SerializedName("onlineCheckInSettings")
    val onlineCheckInSettingsEntity: OnlineCheckInSettingsEntity?,
    @Expose @SerializedName("upcomingAppointmentsDisplay")
    val upcomingAppointmentsDisplay: Boolean,
    @Expose @SerializedName("billingStatementsEnabled")
    val billingStatementsEnabled: Boolean
)
