package com.draveno.patientportal.core.model.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * POJO that converts the JSON with settings keys, with default value false
 */
data class OnlineCheckInSettingsEntity(
        @SerializedName("autoPatientCheckInReminderEnabled")
        @Expose
        val autoPatientCheckInReminderEnabled: Boolean = false,

        @SerializedName("manualPatientCheckInReminderEnabled")
        @Expose
        val manualPatientCheckInReminderEnabled: Boolean = false,

        @SerializedName("onlineCheckInFeatureEnabled")
        @Expose
        val onlineCheckInFeatureEnabled: Boolean = false,

        @SerializedName("onlineCheckInSectionEnabled")
        @Expose
        val onlineCheckInSectionEnabled: Boolean = false,

        @SerializedName("patientArrivalNotificationEnabled")
        @Expose
        val patientArrivalNotificationEnabled: Boolean = false,

        @SerializedName("medicalIntakeSectionEnabled")
        @Expose
        val medicalIntakeSectionEnabled: Boolean = false
)
