/*
 * Holds application configuration as read from JSON by Gson: app and OS version strings, the
 * auto-logout interval, force-update settings, crash-logging and network-monitoring switches, and
 * a list of SystemProperty entries. Each @SerializedName annotation gives the field's JSON key.
 * @Expose marks the field for Gson builders that skip unannotated fields. Some switches are
 * strings and others are booleans.
 */
package com.draveno.patientportal.core.model.login.newlogin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can build an
 * instance through it, and keys missing from the JSON keep their empty string, false or empty-list
 * values.
 */
data class ApplicationConfigEntity(
    @Expose
    @SerializedName("appCurrentVersion")
    var appCurrentVersion: String = "",
    @Expose
    @SerializedName("appMinimumVersion")
    var appMinimumVersion: String = "",
    @Expose
    @SerializedName("autoLogoutInterval")
    var autoLogoutInterval: String = "",
    @Expose
    @SerializedName("deviceApp")
    var deviceApp: String = "",
    @Expose
    @SerializedName("forceUpdateToNewVersion")
    var forceUpdateToNewVersion: String = "",
    @Expose
    @SerializedName("ipadVersion")
    var ipadVersion: String = "",
    @Expose
    @SerializedName("mobileApp")
    var mobileApp: String = "",
    @Expose
    @SerializedName("mobileAppCrashLoggingEnabled")
    var mobileAppCrashLoggingEnabled: Boolean = false,
    @Expose
    @SerializedName("mobileAppForceUpdate")
    var mobileAppForceUpdate: Boolean = false,
    @Expose
    @SerializedName("mobileAppNetworkMonitoringEnabled")
    var mobileAppNetworkMonitoringEnabled: Boolean = false,
    @Expose
    @SerializedName("mobileAppVersion")
    var mobileAppVersion: String = "",
    @Expose
    @SerializedName("mobileType")
    var mobileType: String = "",
    @Expose
    @SerializedName("osCurrentVersion")
    var osCurrentVersion: String = "",
    @Expose
    @SerializedName("osMinimumVersion")
    var osMinimumVersion: String = "",
    @Expose
    @SerializedName("systemProperties")
    var systemProperties: List<SystemProperty> = ArrayList(),
    @Expose
    @SerializedName("updateToNewEMAApp")
    var updateToNewEMAApp: String = ""
)
