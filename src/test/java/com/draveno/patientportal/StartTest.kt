/*
 * Drives the app's start-up screens under Robolectric against a local practice server that each
 * test starts before it runs and stops after. Every sign-in goes through TestDevice.login, which
 * fills in and submits the login form. The tests then run the main looper through idleUntil or
 * nextStarted until a screen starts or a dialog appears. The assertions read the started intent's
 * component, the message view of the latest AlertDialog, or the visibility and error text of the
 * login form's fields.
 */
package com.draveno.patientportal

import com.draveno.patientportal.TestDevice.idleUntil
import com.draveno.patientportal.TestDevice.login
import com.draveno.patientportal.TestDevice.nextStarted
import android.content.Intent
import android.net.Uri
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.login.activities.LoginActivity
import com.draveno.patientportal.features.login.activities.SplashActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import practiceserver.PracticeServer

/**
 * The app's start against the practice-server stand-in on localhost:8080: launcher, sign-in and
 * its refusals, and the deep link that opens easy login.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * JUnit builds a new StartTest for each test method, so each test gets a fresh server.
     */
    private val server = PracticeServer()
    /**
     * The getter is read on each access, so it returns the application Robolectric set up for the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // Installs the keystore replacement and turns biometrics off, so a successful sign-in goes
        // straight on without offering enrolment.
        TestDevice.prepare()
        server.start(8080)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun launcherOpensTheLoginScreen() {
        Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        // nextStarted returns null when no activity starts within its timeout, and the !! then
        // fails the test.
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun goodCredentialsReachTheHomeScreen() {
        // A returning user: this practice's terms were accepted on this device before.
        PreferenceUtils.addToStringSet(app, "jsmith", "http://127.0.0.1:8080/")
        // nextStarted below runs the main looper for up to 15 seconds until an activity start is
        // recorded.
        login("jsmith", "Derm2026!")
        val home = nextStarted()
        assertNotNull("no screen opened after sign-in", home)
        // Either of the two home activities counts. The class name is passed as the failure
        // message, so a mismatch shows which screen opened.
        assertTrue(home!!.component!!.className,
            home.component!!.className in listOf(HomePortalActivity::class.java.name, MainActivity::class.java.name))
    }

    @Test
    fun wrongPasswordShowsTheServersError() {
        login("jsmith", "wrong")
        // Waits up to the default 15 seconds for a dialog. The cast below fails if the latest
        // dialog is not an AppCompat AlertDialog.
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The text is compared with the server's exact wording, not with a string resource.
        assertEquals("Invalid username or password.",
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }

    /** The server's refusals, read from its error body, each reach the dialog the presenter names. */
    @Test
    fun serverRefusalsShowTheirDialogs() {
        // Each triple holds a user, a password and the string resource the dialog should show. The
        // user doubles as the assertion message.
        for ((user, password, message) in listOf(
            Triple("mwong", "Portal2026!", R.string.login_not_allowed_message),
            Triple("apatel", "Staff2026!", R.string.login_not_allowed_message),
            Triple("tkeller", "Expired2026!", R.string.password_expired_message))) {
            // Clearing the recorded dialogs first keeps idleUntil from returning at once on the
            // previous iteration's dialog.
            ShadowDialog.reset()
            val login = login(user, password)
            idleUntil { ShadowDialog.getLatestDialog() != null }
            val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertEquals(user, login.getString(message),
                dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        }
    }

    @Test
    fun emptyUsernameShowsTheUsernameError() {
        val login = login("", "Derm2026!")
        // A blank username is checked after a single looper pass with no server wait, and no
        // activity may start.
        ShadowLooper.idleMainLooper()
        assertEquals(login.getString(R.string.error_edittext_empty_username),
            login.findViewById<TextInputLayout>(R.id.username_input_layout).error.toString())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun checkInLinkOpensTheLoginInEasyLoginMode() {
        // A view intent for the check-in link, carrying a token, a target host and a username. The
        // splash screen is expected to pass it on to the login screen.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW,
            Uri.parse("https://127.0.0.1:8080/ema/pocket-patient/online-check-in?token=t1&targetUrl=127.0.0.1:8080&username=jsmith"))).setup()
        val intent = nextStarted()!!
        // The forwarded intent is built into a LoginActivity so that the form's layout can be
        // inspected.
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // In easy-login mode the date-of-birth field is shown and the password field is hidden.
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.dob_input_layout).visibility)
        assertEquals(View.GONE, login.findViewById<View>(R.id.password_input_layout).visibility)
    }
}
