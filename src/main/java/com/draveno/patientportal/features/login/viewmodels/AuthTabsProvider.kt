package com.draveno.patientportal.features.login.viewmodels

import android.content.Context
import android.content.Intent
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsService

/**
 * Finds the browser that opens the OAuth sign-in page as a Custom Tab.
 */
object AuthTabsProvider {

    /**
     * The package of the default browser if it supports Custom Tabs, otherwise of another one that
     * does; null when no installed browser supports them.
     */
    fun packageName(context: Context): String? = CustomTabsClient.getPackageName(
        context,
        context.packageManager
            .queryIntentServices(Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION), 0)
            .map { it.serviceInfo.packageName }
    )
}
