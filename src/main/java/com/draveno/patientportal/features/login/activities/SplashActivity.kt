/*
 * Handles app startup by showing the system splash screen. It turns the launching intent's URI
 * into login data, hands it to the deep-link login navigation, and closes itself.
 */
package com.draveno.patientportal.features.login.activities

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.session.SessionDataSource
import com.draveno.patientportal.core.utils.Navigator
import deeplink.login.DeepLinkParser
import javax.inject.Inject

@SuppressLint("CustomSplashScreen")
/**
 * Splash activity shown on app startup.
 * Forwards any deeplink that opened the app to the login flow.
 */
class SplashActivity : SplashActivityBase() {

    @Inject
    lateinit var appPreferences: SessionDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        val uri = intent.data
        val loginData = DeepLinkParser(uri).toLoginData()

        Navigator.handleDeepLinkLogin(
            this@SplashActivity,
            loginData,
            appPreferences
        )

        // Finishing removes the splash from the back stack.
        this.finish()
    }
}
