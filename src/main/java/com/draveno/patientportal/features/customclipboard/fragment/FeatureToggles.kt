package com.draveno.patientportal.features.customclipboard.fragment

import app.portal.AppPreferences
import com.draveno.patientportal.EMAApplication
import dagger.hilt.android.EntryPointAccessors

/**
 * The switch for the custom clipboard question lists. Its value is the practice's feature flag
 * CUSTOM_CLIPBOARD_POCKET_PATIENT, as fetched at sign-in (GET ema/ws/v3/featureflag) and kept in
 * the session (AppPreferences): off while no flag has been loaded or when the practice sends it
 * disabled.
 */
object FeatureToggles {

    private const val CUSTOM_CLIPBOARD = "CUSTOM_CLIPBOARD_POCKET_PATIENT"

    /**
     * Reaches the application's single session from code that has no injected fields.
     * The application component implements it.
     */
    interface SessionEntryPoint {
        fun appPreferences(): AppPreferences
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        // No application yet means no session and so no flags.
        val context = EMAApplication.getAppContext() ?: return false
        val session = EntryPointAccessors.fromApplication(context, SessionEntryPoint::class.java)
            .appPreferences()
        return session.isFeatureEnabled(CUSTOM_CLIPBOARD)
    }
}
