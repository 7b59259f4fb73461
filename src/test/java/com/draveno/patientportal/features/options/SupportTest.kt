/*
 * A Robolectric test that signs in to a local PracticeServer on port 8080 with the maverick master
 * flag on, opens Support from the main screen's menu and checks both of its items: the audit log
 * and the telemedicine consent.
 */
package com.draveno.patientportal.features.options

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.draveno.patientportal.MainActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.idleUntil
import com.draveno.patientportal.TestDevice.login
import com.draveno.patientportal.TestDevice.nextStarted
import com.draveno.patientportal.TestDevice.recyclerIn
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.options.auditlog.activities.AuditLogActivity
import com.draveno.patientportal.features.telehealth.activities.ConsentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import practiceserver.PracticeServer

/** Support, from the menu of a maverick practice's visits screen, opens the audit log and the consent. */
@RunWith(RobolectricTestRunner::class)
class SupportTest {

    private val server = PracticeServer()

    @Before
    fun startServer() {
        TestDevice.prepare()
        // The flag is set before the server starts, so the practice reports it from the first
        // request.
        server.data().maverickMasterEnabled = true
        server.start(8080)
        // The practice address is stored under jsmith, the username login then signs in with.
        PreferenceUtils.addToStringSet(RuntimeEnvironment.getApplication(), "jsmith", "http://127.0.0.1:8080/")
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Fails on the class name if the app opened another screen than expected.
     */
    private fun <T : Activity> open(screen: Class<T>, intent: Intent? = nextStarted()): T {
        assertEquals(screen.name, intent!!.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    @Test
    fun supportItemsOpenTheAuditLogAndTheConsent() {
        login()
        shadowOf(open(MainActivity::class.java)).clickMenuItem(R.id.action_support)
        val support = open(SupportActivity::class.java)
        val items = recyclerIn(support.window.decorView)!!
        // Support lists two items: row 0 opens the audit log, row 1 the consent.
        idleUntil(stepMs = 20) { items.childCount == 2 }

        items.getChildAt(0).performClick()
        val log = recyclerIn(open(AuditLogActivity::class.java).window.decorView)!!
        // The log fills after the server answers; the login just made appears in it.
        idleUntil(stepMs = 20) { log.childCount > 0 }
        assertTrue(TestDevice.texts(log).contains("Login"))

        items.getChildAt(1).performClick()
        val consent = open(ConsentActivity::class.java)
        val text = consent.findViewById<TextView>(R.id.consent_text)
        // The consent text loads after the screen opens, so the check waits until it is not empty.
        idleUntil { text.text.isNotEmpty() }
        assertTrue(text.text.startsWith("Consent to telemedicine services"))
    }
}
