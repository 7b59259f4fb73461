/*
 * Starts the app's top-level screens. Most routes combine CLEAR_TASK with NEW_TASK, so the new
 * screen replaces the whole task and back does not return to earlier screens; the terms-of-use and
 * Play Store routes open on top of the current screen. Deep-link login stores the login mode in
 * LoginPreferences before it starts home or login, so the mode is saved before the next screen
 * starts.
 */
package com.draveno.patientportal.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.draveno.patientportal.EMAApplication
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.MainActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.login.DeepLinkLoginData
import com.draveno.patientportal.features.biometric.ui.BiometricTermsOfUseActivity
import com.draveno.patientportal.features.biometric.ui.EnableBiometricActivity
import com.draveno.patientportal.features.login.activities.LoginActivity
import app.session.SessionDataSource

object Navigator {

    @JvmStatic
    fun openLoginScreen(context: Context, showExpiredSession: Boolean) {
        // Temporary camera files are deleted before the login screen replaces the task.
        CameraUtils.deleteTempDirectory(context)
        Intent(context, LoginActivity::class.java).apply {
            // NEW_TASK also lets a non-activity context start the screen.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("show_expired_session", showExpiredSession)
        }.also { context.startActivity(it) }
    }

    @JvmStatic
    fun openPlayStore(context: Context) {
        // The playstore string resource is a format filled with this app's package name to build
        // the store URI.
        Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse(String.format(context.getString(R.string.playstore), context.packageName)))
            .also { context.startActivity(it) }
    }

    @JvmStatic
    fun openBiometricTermsOfUse(context: Context) {
        context.startActivity(Intent(context, BiometricTermsOfUseActivity::class.java))
    }

    @JvmStatic
    fun openEnableBiometric(context: Context) {
        Intent(context, EnableBiometricActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            .also { context.startActivity(it) }
    }

    @JvmStatic
    fun openHomeScreen(context: Context, sessionDataSource: SessionDataSource) {
        // Practices with the maverick flag go to MainActivity, others to HomePortalActivity; both replace the task.
        if (sessionDataSource.isMaverickEnabled) {
            Intent(context, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                .also { context.startActivity(it) }
        } else {
            Intent(context, HomePortalActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                .also { context.startActivity(it) }
        }
    }

    @JvmStatic
    fun handleDeepLinkLogin(context: Context, data: DeepLinkLoginData?, sessionDataSource: SessionDataSource) {
        // The tutorial flag is cleared on every deep-link login, whether or not data was given.
        sessionDataSource.showTutorial = false
        if (data != null) {
            // With data, the mode comes from its easy-login type; without data, the default mode
            // is stored.
            LoginPreferences.setLoginMode(context, data.easyLoginType.loginMode)
        } else {
            LoginPreferences.setLoginMode(context, "PREFERENCE_LOGIN_MODE_DEFAULT")
        }

        // With online check-in on, the deep-link extras are not passed on, and home opens
        // directly.
        if (sessionDataSource.isOnlineCheckInEnabled) {
            openHomeScreen(context, sessionDataSource)
        } else {
            val intent = Intent(context, LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            // The login extras are attached only when data is present; otherwise the login screen
            // starts with none.
            data?.let {
                intent.putExtra("LOGIN_TOKEN", data.token)
                intent.putExtra("LOGIN_FIRM_URL", data.firmUrl)
                intent.putExtra("LOGIN_USERNAME", data.username)
                intent.putExtra("EASY_LOGIN_TYPE", data.easyLoginType)
            }
            context.startActivity(intent)
        }
    }

    @JvmStatic
    fun openCreatePasswordScreen() {
        // Only stores the create-password mode and starts no screen; if the app context is null,
        // nothing happens.
        EMAApplication.getAppContext()?.let { LoginPreferences.setLoginMode(it, "PREFERENCE_LOGIN_MODE_CREATE_PASSWORD") }
    }
}
