/*
 * Drives three password flows through real activities under Robolectric, against a PracticeServer
 * on port 8080: a forgotten password reset through the e-mailed deep link, an expired password
 * replaced at sign-in, and a password created from a check-in link. Robolectric does not launch
 * the activities an app starts, so each step takes the intent the previous screen started, checks
 * its class in open, and builds that activity itself. The server's data is then read back to check
 * the mail outbox and the stored passwords. The accepted-terms entries written in startServer must
 * exist before any login.
 */
package com.draveno.patientportal.features.password

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.idleUntil
import com.draveno.patientportal.TestDevice.login
import com.draveno.patientportal.TestDevice.nextStarted
import com.draveno.patientportal.TestDevice.positiveButton
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.login.activities.ForgotPasswordActivity
import com.draveno.patientportal.features.login.activities.LoginActivity
import com.draveno.patientportal.features.login.activities.ResetPasswordActivity
import com.draveno.patientportal.features.login.activities.ResetPasswordDeeplinkActivity
import com.draveno.patientportal.features.login.activities.SplashActivity
import com.draveno.patientportal.features.onlinecheckin.activities.CreatePasswordActivity
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInLandingPageActivity
import com.draveno.patientportal.features.onlinecheckin.activities.PasswordResetConfirmationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import practiceserver.PracticeServer

/** Forgot password (e-mailed link), the expired-password reset, and creating a password from the check-in. */
@RunWith(RobolectricTestRunner::class)
class PasswordTest {

    /**
     * JUnit makes a fresh test instance for every test method, so each test gets its own server
     * object, started in startServer and stopped in stopServer.
     */
    private val server = PracticeServer()
    /**
     * A getter, so each access returns the current Robolectric application rather than one
     * captured when the instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        TestDevice.prepare()
        server.start(8080)
        // A returning user: the terms were accepted on this device before.
        PreferenceUtils.addToStringSet(app, "jsmith", "http://127.0.0.1:8080/")
        // This second username is the one whose sign-in reaches the expired-password path in
        // anExpiredPasswordIsReplacedBeforeSignIn.
        PreferenceUtils.addToStringSet(app, "tkeller", "http://127.0.0.1:8080/")
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Checks that the started screen is the expected one, then builds it with that same intent so
     * it reads the extras the app passed. The default argument is evaluated at each call, so it
     * consumes the next started intent at that moment. A null intent fails on the !! rather than
     * with an assertion message.
     */
    private fun <T : Activity> open(screen: Class<T>, intent: Intent? = nextStarted()): T {
        assertEquals(screen.name, intent!!.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * Reports success only when the next started screen is the home portal; any other screen, or
     * none, counts as a refusal. Each call consumes one started intent.
     */
    private fun signsIn(password: String): Boolean {
        login("jsmith", password)
        return nextStarted()?.component?.className == HomePortalActivity::class.java.name
    }

    /**
     * Reaches the form as a user would, by tapping the link on a freshly built login screen. It
     * fills in the practice URL, username and last name but leaves the date of birth empty, so
     * each test decides that field.
     */
    private fun forgotPasswordForm(): ForgotPasswordActivity {
        Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            .findViewById<TextView>(R.id.forgot_password_text).performClick()
        // peek leaves the intent queued, so the wait does not consume it; nextStartedActivity on
        // the next line then takes it.
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == ForgotPasswordActivity::class.java.name }
        val forgot = open(ForgotPasswordActivity::class.java, shadowOf(app).nextStartedActivity)
        forgot.findViewById<EditText>(R.id.edit_practice_url).setText("127.0.0.1:8080")
        forgot.findViewById<EditText>(R.id.edit_username).setText("jsmith")
        forgot.findViewById<EditText>(R.id.edit_last_name).setText("Smith")
        return forgot
    }

    @Test
    fun theEmailedLinkSetsANewPassword() {
        val forgot = forgotPasswordForm()
        // The date view is a TextView, so its text is set directly instead of through a picker.
        forgot.findViewById<TextView>(R.id.dateTextView).text = "4/12/1985"
        forgot.findViewById<Button>(R.id.next_button).performClick()
        // Both conditions must hold: the e-mail is recorded in the outbox, so the link read below
        // exists, and the confirmation dialog is showing.
        idleUntil { server.data().accountRecords.outbox().isNotEmpty() && ShadowDialog.getLatestDialog()?.isShowing == true }
        positiveButton().performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)

        // The link in the e-mail opens the reset screen, which asks who the user is.
        val link = server.data().accountRecords.outbox().last().link
        // ACTION_VIEW with the link's URI acts as opening the link from the mail. The activity is
        // built directly rather than through open, because no app screen started it.
        val verify = Robolectric.buildActivity(ResetPasswordDeeplinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        verify.findViewById<EditText>(R.id.lastNameEditText).setText("Smith")
        verify.findViewById<TextView>(R.id.dateTextView).text = "4/12/1985"
        verify.findViewById<Button>(R.id.next_button).performClick()
        // Passing the identity check starts the reset screen, and open consumes that intent.
        val reset = open(ResetPasswordActivity::class.java)
        reset.findViewById<EditText>(R.id.newPasswordInput).setText("Spring2026!")
        reset.findViewById<EditText>(R.id.confirmPasswordInput).setText("Spring2026!")
        reset.findViewById<Button>(R.id.next_button).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)

        // The link is used up; the new password signs in and the old one no longer does.
        Robolectric.buildActivity(ResetPasswordDeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        // Opening the same link a second time shows the expired-token dialog, because the first
        // reset spent the token.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(TestDevice.texts(ShadowDialog.getLatestDialog().window!!.decorView)
            .contains(app.getString(R.string.password_token_expired)))
        // Each signsIn call consumes its own started intent, so the second result is not confused
        // with the first.
        assertTrue(signsIn("Spring2026!"))
        assertFalse(signsIn("Derm2026!"))
    }

    @Test
    fun emptyDateOfBirthAndAWrongLastNameAreRefused() {
        val forgot = forgotPasswordForm()
        // The date is still empty, so this tap fails validation on the device. The error is read
        // straight after the click, with no wait for the server.
        forgot.findViewById<Button>(R.id.next_button).performClick()
        assertEquals(app.getString(R.string.error_empty_date_of_birth),
            forgot.findViewById<TextView>(R.id.dateTextView).error.toString())

        // A last name that differs from the account's passes the local checks; the server refuses
        // it, and the refusal is shown in a dialog.
        forgot.findViewById<EditText>(R.id.edit_last_name).setText("Jones")
        forgot.findViewById<TextView>(R.id.dateTextView).text = "4/12/1985"
        forgot.findViewById<Button>(R.id.next_button).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(TestDevice.texts(ShadowDialog.getLatestDialog().window!!.decorView)
            .contains("The information you entered does not match our records."))
        // No mail is queued when the identity does not match.
        assertTrue(server.data().accountRecords.outbox().isEmpty())
    }

    @Test
    fun anExpiredPasswordIsReplacedBeforeSignIn() {
        // login returns the login activity. It is kept so the reset screen's result can be
        // delivered to it later.
        val loginScreen = login("tkeller", "Expired2026!")
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        positiveButton().performClick()
        val request = nextStarted()
        // The same intent object is kept in request, because receiveResult below must match it.
        val reset = open(ResetPasswordActivity::class.java, request)
        reset.findViewById<EditText>(R.id.newPasswordInput).setText("Autumn2026!")
        reset.findViewById<EditText>(R.id.confirmPasswordInput).setText("Autumn2026!")
        reset.findViewById<Button>(R.id.next_button).performClick()
        // The reset screen finishes once the new password is accepted; only then are its result
        // code and data final.
        idleUntil { reset.isFinishing }
        // Robolectric does not pass results between activities on its own, so the reset's result
        // is handed to the login screen, which then goes on to home.
        shadowOf(loginScreen).receiveResult(request,
            shadowOf(reset).resultCode, shadowOf(reset).resultIntent)
        assertEquals(HomePortalActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals("Autumn2026!", server.data().account("tkeller").password)
    }

    @Test
    fun theCheckInLinkLetsThePatientCreateAPassword() {
        // A check-in link: the splash screen receives the token, practice URL and username as
        // query parameters and forwards to login.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(
            "https://127.0.0.1:8080/ema/pocket-patient/online-check-in-reset-pw?token=SMS-JSMITH-2026&targetUrl=127.0.0.1:8080&username=jsmith"))).setup()
        val login = open(LoginActivity::class.java)
        // In this flow the username field takes the last name, and a second field takes the date
        // of birth.
        login.findViewById<EditText>(R.id.username_edit_text).setText("Smith")
        login.findViewById<EditText>(R.id.dob_edit_text).setText("04/12/1985")
        login.findViewById<Button>(R.id.sign_in_button).performClick()
        // Once home is built, the next started screen must be create-password.
        open(HomePortalActivity::class.java)
        val create = open(CreatePasswordActivity::class.java, nextStarted(stepMs = 20))
        create.findViewById<EditText>(R.id.newPassword).setText("Summer2026!")
        create.findViewById<EditText>(R.id.confirmPassword).setText("Summer2026!")
        // Checks that save is enabled with both matching fields filled before it is tapped.
        assertTrue(create.findViewById<Button>(R.id.save).isEnabled)
        create.findViewById<Button>(R.id.save).performClick()
        val confirmation = open(PasswordResetConfirmationActivity::class.java)
        // The new password is already stored on the server once the confirmation screen opens.
        assertEquals("Summer2026!", server.data().account("jsmith").password)
        confirmation.findViewById<Button>(R.id.nextButton).performClick()
        // The confirmation's button leads to the check-in landing page, which ends the flow.
        open(OnlineCheckInLandingPageActivity::class.java)
    }
}
