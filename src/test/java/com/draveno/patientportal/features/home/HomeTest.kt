/*
 * Checks the home dashboard of a returning user against the practice server's seeded data, and
 * checks that each card and row starts the right screen. The setup marks the terms as already
 * accepted, so signIn leads straight to a home screen. openHome builds that screen and dismisses
 * the practice's welcome dialog first. opens checks the intent that a click started and builds its
 * activity. A third test turns on the maverick flag and follows the other home screen through
 * Support and Logout.
 */
package com.draveno.patientportal.features.home

import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.idleUntil
import com.draveno.patientportal.TestDevice.login
import com.draveno.patientportal.TestDevice.nextStarted
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.MainActivity
import com.draveno.patientportal.features.options.SupportActivity
import com.draveno.patientportal.features.visits.VisitsParentFragment
import com.draveno.patientportal.R
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.appointments.activity.SelectVisitTypeActivity
import com.draveno.patientportal.features.appointments.upcoming.UpcomingAppointmentDetailActivity
import com.draveno.patientportal.features.login.activities.LoginActivity
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInLandingPageActivity
import com.draveno.patientportal.features.medications.requestrefill.activitites.RequestRefillActivity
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

/** The home dashboard shows the patient's seeded data and each card or row opens its screen. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val server = PracticeServer()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by openHome; the maverick test never sets it, since it builds MainActivity instead.
     */
    private lateinit var home: HomePortalActivity

    @Before
    fun startServer() {
        TestDevice.prepare()
        server.start(8080)
        // A returning user: the terms were accepted on this device before.
        PreferenceUtils.addToStringSet(app, "jsmith", "http://127.0.0.1:8080/")
    }

    /**
     * Returns the intent that sign-in started, leaving the caller to decide which home screen it
     * should be.
     */
    private fun signIn(): Intent {
        login()
        return nextStarted()!!
    }

    private fun openHome() {
        val next = signIn()
        assertEquals(HomePortalActivity::class.java.name, next.component!!.className)
        home = Robolectric.buildActivity(HomePortalActivity::class.java, next).setup().get()
        // The practice's welcome message comes first.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Dismissed here so that every dashboard test starts with the dialog out of the way.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.action_ok_button).performClick()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Each card reuses the same inner list id, so the lookup is scoped to the card first.
     */
    private fun section(id: Int): RecyclerView =
        home.findViewById<View>(id).findViewById(R.id.list_of_items)

    /**
     * Flattens a row's text depth-first, joining children with spaces; for example, a row whose
     * two labels read A and B gives "A B". Any view that is neither a TextView nor a group adds an
     * empty string.
     */
    private fun rowText(row: View): String =
        when (row) {
            is TextView -> row.text.toString()
            is android.view.ViewGroup -> (0 until row.childCount).joinToString(" ") { rowText(row.getChildAt(it)) }
            else -> ""
        }

    private fun firstRow(id: Int): View {
        val list = section(id)
        // The card's list fills in after loading, so this waits for at least one row.
        idleUntil { list.childCount > 0 }
        return list.getChildAt(0)
    }

    @Test
    fun dashboardShowsTheSeededAppointmentsTasksAndMessages() {
        openHome()
        val upcoming = firstRow(R.id.upcoming_appointments)
        // The row text doubles as the failure message, so a mismatch shows what was there.
        assertTrue(rowText(upcoming), rowText(upcoming).contains("Anita Patel"))
        assertTrue(rowText(firstRow(R.id.todo_list)).contains("check in", ignoreCase = true))
        // Messages are checked only for being present, not by their content.
        assertTrue(section(R.id.recent_messages).adapter!!.itemCount > 0)
    }

    @Test
    fun cardsAndRowsOpenTheirScreens() {
        openHome()
        firstRow(R.id.todo_list).performClick()
        opens(OnlineCheckInLandingPageActivity::class.java)
        firstRow(R.id.upcoming_appointments).performClick()
        opens(UpcomingAppointmentDetailActivity::class.java)
        home.findViewById<View>(R.id.request_appointment).performClick()
        opens(SelectVisitTypeActivity::class.java)
        home.findViewById<View>(R.id.request_refill).performClick()
        opens(RequestRefillActivity::class.java)
    }

    /** The screen the click started is the one expected, and it starts. */
    private fun opens(screen: Class<out android.app.Activity>) {
        val next = nextStarted()!!
        assertEquals(screen.name, next.component!!.className)
        // Setup proves the target screen can start with the extras the click gave it.
        Robolectric.buildActivity(screen, next).setup()
    }

    /** A practice with the maverick flag on gets the visits screen, with its Support and Logout menu. */
    @Test
    fun maverickPracticeOpensTheVisitsScreen() {
        // Set before sign-in, so that sign-in routes to MainActivity instead of the dashboard.
        server.data().maverickMasterEnabled = true
        val next = signIn()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(main.supportFragmentManager.fragments.any { it is VisitsParentFragment })

        shadowOf(main).clickMenuItem(R.id.action_support)
        assertEquals(SupportActivity::class.java.name, nextStarted()!!.component!!.className)
        // Logout asks for confirmation first, and only the positive button signs out.
        shadowOf(main).clickMenuItem(R.id.action_logout)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val login = nextStarted()!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // A plain sign-out is no expired session.
        assertFalse(login.getBooleanExtra("show_expired_session", true))
    }
}
