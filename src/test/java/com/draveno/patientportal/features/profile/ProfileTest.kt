/*
 * Covers the profile reached from the home menu. The tests check the shown name and username,
 * change the password, list the audit log and sign out, and read the stored password back from the
 * PracticeServer on 8080. Each screen is opened by taking the intent the previous one started and
 * building that activity. changePassword fills the current password and puts the same new value in
 * the new and confirm fields. It requires save to be enabled before tapping it, and the tests then
 * wait either for the screen to finish or for the error text.
 */
package com.draveno.patientportal.features.profile

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.idleUntil
import com.draveno.patientportal.TestDevice.nextStarted
import com.draveno.patientportal.TestDevice.recyclerIn
import com.draveno.patientportal.TestDevice.texts
import com.draveno.patientportal.features.login.activities.LoginActivity
import com.draveno.patientportal.features.newprofile.activities.PatientChangePasswordActivity
import com.draveno.patientportal.features.newprofile.activities.PatientProfileActivity
import com.draveno.patientportal.features.options.auditlog.activities.AuditLogActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import practiceserver.PracticeServer

/** The profile from the home avatar - the patient's details, change password, audit log and sign out. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val server = PracticeServer()

    @Before
    fun startServer() {
        TestDevice.prepare()
        server.start(8080)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * The default intent is taken at call time; a missing intent fails on the !! rather than with
     * an assertion message.
     */
    private fun <T : Activity> open(screen: Class<T>, intent: Intent? = nextStarted()): T {
        assertEquals(screen.name, intent!!.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun openProfile(): PatientProfileActivity {
        // The profile menu item is fired through the shadow activity, as a tap on the home menu
        // would.
        shadowOf(TestDevice.openHome()).clickMenuItem(R.id.profile_item)
        return open(PatientProfileActivity::class.java)
    }

    private fun changePassword(profile: PatientProfileActivity, current: String, new: String): PatientChangePasswordActivity {
        profile.findViewById<android.view.View>(R.id.card_change_password).performClick()
        val change = open(PatientChangePasswordActivity::class.java)
        change.findViewById<EditText>(R.id.current_password_edit).setText(current)
        change.findViewById<EditText>(R.id.new_password_edit).setText(new)
        change.findViewById<EditText>(R.id.confirm_password_edit).setText(new)
        val save = change.findViewById<Button>(R.id.save_button_password)
        // Save must be enabled once the fields hold text; otherwise the test fails here, before
        // any click.
        assertTrue(save.isEnabled)
        save.performClick()
        return change
    }

    @Test
    fun theProfileChangesThePasswordLogsItAndSignsOut() {
        val profile = openProfile()
        // The name is loaded after the screen opens, so the wait comes before the assertions.
        idleUntil { profile.findViewById<TextView>(R.id.user_full_name_text).text.isNotEmpty() }
        assertEquals("Jane Smith", profile.findViewById<TextView>(R.id.user_full_name_text).text.toString())
        assertEquals("jsmith", profile.findViewById<TextView>(R.id.username_text).text.toString())

        val change = changePassword(profile, "Derm2026!", "Winter2026!")
        // The screen finishing marks an accepted change; the stored password is checked on the
        // server after that.
        idleUntil { change.isFinishing }
        assertEquals("Winter2026!", server.data().account("jsmith").password)

        profile.findViewById<Button>(R.id.show_audit_log_action).performClick()
        val log = open(AuditLogActivity::class.java)
        val list = recyclerIn(log.window.decorView)!!
        // The log rows are attached only after loading, so the wait polls the list every 20 ms
        // until it has children.
        idleUntil(stepMs = 20) { list.childCount > 0 }
        val shown = texts(list)
        // On failure the message shows every text in the list. Both the password change and the
        // earlier sign-in must be logged.
        assertTrue(shown.toString(), shown.contains("Password change") && shown.contains("Login"))

        profile.findViewById<Button>(R.id.logout_button_profile).performClick()
        open(LoginActivity::class.java)
    }

    @Test
    fun aWrongCurrentPasswordAndAnUnchangedOneAreRefused() {
        val profile = openProfile()
        val change = changePassword(profile, "NotMyPassword", "Winter2026!")
        val error = change.findViewById<TextView>(R.id.server_error_text)
        // The server's refusal arrives asynchronously and is shown as text on the change screen.
        idleUntil { error.text.isNotEmpty() }
        assertEquals("Your current password is incorrect.", error.text.toString())

        change.findViewById<EditText>(R.id.current_password_edit).setText("Derm2026!")
        change.findViewById<EditText>(R.id.new_password_edit).setText("Derm2026!")
        change.findViewById<EditText>(R.id.confirm_password_edit).setText("Derm2026!")
        // Reusing the current password is refused on the device: the error is on the field
        // straight after the click, and the server's stored password stays unchanged.
        change.findViewById<Button>(R.id.save_button_password).performClick()
        assertEquals("New password must be different than current password.",
            change.findViewById<EditText>(R.id.new_password_edit).error.toString())
        assertEquals("Derm2026!", server.data().account("jsmith").password)
    }
}
