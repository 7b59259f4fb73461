package com.draveno.patientportal.features.onlinecheckin

import app.portal.AppPreferences
import com.draveno.patientportal.EMAApplication
import com.draveno.patientportal.core.utils.LoginPreferences

/**
 * The practice URL the patient signed in with, as the login screen stored it; null before the app
 * has a context.
 */
val AppPreferences.url: String?
    get() = EMAApplication.getAppContext()?.let { LoginPreferences.getServerAddress(it) }
