package com.draveno.patientportal.core.model.login.newlogin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One name/value system property of the application configuration.
 */
data class SystemProperty(
    @Expose
    @SerializedName("name")
    var name: String = "",
    @Expose
    @SerializedName("value")
    var value: String = ""
)
