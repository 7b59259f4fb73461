package com.draveno.patientportal.core

import android.app.AlarmManager
import android.content.DialogInterface
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.idleUntil
import com.draveno.patientportal.TestDevice.nextStarted
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.login.activities.LoginActivity
import com.draveno.patientportal.features.login.activities.SplashActivity
import com.draveno.patientportal.features.newprofile.activities.PatientProfileActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import practiceserver.PracticeServer

/** The session ends by timing out or by signing out, and a rooted device is refused. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    private val server = PracticeServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        TestDevice.prepare()
        server.start(8080)
    }

    @After
    fun stopServer() = server.stop()

    /** Jane, a returning user, signed in on the home screen with the welcome message closed. */
    private fun openHome(): ActivityController<HomePortalActivity> {
        PreferenceUtils.addToStringSet(app, "jsmith", "http://127.0.0.1:8080/")
        TestDevice.login()
        val home = Robolectric.buildActivity(HomePortalActivity::class.java, nextStarted(stepMs = 20)).setup()
        idleUntil(stepMs = 20) { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.action_ok_button).performClick()
        assertEquals(1, server.data().openSessions())
        return home
    }

    /**
     * The login screen the app opens, built; the flag says whether it tells of an expired session.
     * It clears the task, so the screen it leaves ([left]) is closed, as the system would close it.
     */
    private fun loginOpened(expired: Boolean, left: ActivityController<*>? = null): LoginActivity {
        val intent = nextStarted(stepMs = 20)!!
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        left?.pause()?.stop()?.destroy()
        assertEquals(expired, intent.getBooleanExtra("show_expired_session", !expired))
        idleUntil { server.data().openSessions() == 0 }
        assertEquals(0, server.data().openSessions())
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    @Test
    fun sessionLeftInTheBackgroundTimesOut() {
        val home = openHome()
        home.pause()
        // The alarm set on leaving the app is due two minutes later; it goes off as the system sends it.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(2 * 60 * 1000.0, (alarm.triggerAtTime - System.currentTimeMillis()).toDouble(), 1000.0)
        alarm.operation!!.send()
        ShadowLooper.idleMainLooper()

        home.resume()
        val login = loginOpened(expired = true, left = home)
        idleUntil(stepMs = 20) { TestDevice.texts(login.window.decorView).contains(login.getString(R.string.login_session_expired)) }
        assertTrue(TestDevice.texts(login.window.decorView).contains(login.getString(R.string.login_session_expired)))
    }

    @Test
    fun signOutFromTheProfile() {
        val home = openHome().get()
        shadowOf(home).clickMenuItem(R.id.profile_item)
        val intent = nextStarted()!!
        assertEquals(PatientProfileActivity::class.java.name, intent.component!!.className)
        val profile = Robolectric.buildActivity(PatientProfileActivity::class.java, intent).setup().get()
        profile.findViewById<Button>(R.id.logout_button_profile).performClick()
        loginOpened(expired = false)
    }

    @Test
    fun rootedDeviceIsRefused() {
        // A system image signed with test keys, which RootManager reads from the build tags.
        ShadowBuild.setTags("test-keys")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val intent = nextStarted()!!
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(login.getString(R.string.dialog_root_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(login.isFinishing)
    }
}
