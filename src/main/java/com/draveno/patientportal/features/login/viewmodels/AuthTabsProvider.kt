package com.draveno.patientportal.features.login.viewmodels

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient

/**
 * Finds the browser that opens the OAuth sign-in page as a Custom Tab.
 */
object AuthTabsProvider {

    /**
     * The package of the default browser if it supports Custom Tabs, otherwise of another one that
     * does; null when no installed browser supports them.
     */
    fun packageName(context: Context): String? = CustomTabsClient.getPackageName(context, null)
}
