/*
 * Follows a past visit from the Appointments tab to its detail screen. From there it checks the
 * map link, the visit-note PDF, and sending the visit summary to a Direct address. Each screen the
 * app starts is rebuilt from its intent with nextStarted. The detail activity built early is then
 * clicked again for every later step. A map app is registered before the address click so the geo
 * intent resolves. The practice server is polled at the end to confirm the message it received.
 */
package com.draveno.patientportal.features.appointments

import com.draveno.patientportal.TestDevice.recyclerIn
import com.draveno.patientportal.TestDevice
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.appointments.fragments.AppointmentsListFragment
import com.draveno.patientportal.features.appointments.upcoming.UpcomingAppointmentDetailActivity
import com.draveno.patientportal.features.ccdadocuments.CCDAMailActivity
import com.draveno.patientportal.features.ccdadocuments.ViewCCDADocumentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import practiceserver.PracticeServer

/** A past visit's summary (CCDA) is sent from the appointments tab to a Direct address. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class AppointmentsTest {

    private val server = PracticeServer()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var home: HomePortalActivity

    @Before
    fun signIn() {
        TestDevice.prepare()
        server.start(8080)
        home = TestDevice.openHome()
    }

    @After
    fun stopServer() = server.stop()

    // Frames are drawn as the clock moves: the lists lay out their rows.
    private fun idleUntil(timeoutMs: Long = 15000, condition: () -> Boolean) = TestDevice.idleUntil(timeoutMs, 20, condition)

    private fun nextStarted(timeoutMs: Long = 15000): Intent? = TestDevice.nextStarted(timeoutMs, 20)

    @Test
    fun pastVisitSummaryIsSentToADirectAddress() {
        home.findViewById<BottomNavigationView>(R.id.navigation_bar).selectedItemId = R.id.appointmentsFragment
        // The pager is read only once its adapter is set, because the page count below comes from
        // it.
        idleUntil { home.findViewById<ViewPager>(R.id.appointment_pager)?.adapter != null }
        val pager = home.findViewById<ViewPager>(R.id.appointment_pager)
        // Goes to the last page. Passing false skips the scroll animation, so that page is current
        // at once.
        pager.setCurrentItem(pager.adapter!!.count - 1, false)
        var past: RecyclerView? = null
        idleUntil {
            // Finds the list fragment whose appointment_type argument is 4, then waits until it
            // has laid out at least one row.
            past = TestDevice.fragments(home.supportFragmentManager.fragments).filterIsInstance<AppointmentsListFragment>()
                .firstOrNull { it.arguments?.getInt("appointment_type") == 4 }?.view?.let { recyclerIn(it) }
            (past?.childCount ?: 0) > 0
        }
        // Rows of visits not finalized yet only show a message; the first finalized one opens.
        val detailIntent = (0 until past!!.childCount).firstNotNullOf { row ->
            past!!.getChildAt(row).performClick()
            // Waits only 2 seconds per row. A row that starts nothing yields null and
            // firstNotNullOf tries the next one. If no row starts an activity, firstNotNullOf
            // throws.
            nextStarted(2000)
        }
        assertEquals(UpcomingAppointmentDetailActivity::class.java.name, detailIntent.component!!.className)
        val detail = Robolectric.buildActivity(UpcomingAppointmentDetailActivity::class.java, detailIntent).setup().get()
        // The address opens the phone's map app on the facility's address.
        val maps = ComponentName("org.example.maps", "org.example.maps.MapActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        // Registers an activity for geo VIEW intents, so the address click finds a handler to
        // start.
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("geo")
        })
        val address = detail.findViewById<TextView>(R.id.address_appointment).text.toString()
        assertTrue(address.isNotBlank())
        detail.findViewById<View>(R.id.address_appointment).performClick()
        // The started intent is geo:0,0?q=<address>, so its scheme-specific part must carry the
        // address text exactly as shown.
        assertEquals("0,0?q=$address", nextStarted()!!.data!!.schemeSpecificPart)
        // The visit note opens the document screen, which fetches the practice's PDF.
        detail.findViewById<Button>(R.id.view_visit_note_action).performClick()
        val note = nextStarted()!!
        assertEquals(ViewCCDADocumentActivity::class.java.name, note.component!!.className)
        val noteScreen = Robolectric.buildActivity(ViewCCDADocumentActivity::class.java, note).setup().get()
        // pdfData is null until the download finishes. An empty array makes the check false rather
        // than throwing. %PDF is the header a PDF file starts with.
        idleUntil { String(noteScreen.presenter.pdfData ?: ByteArray(0)).startsWith("%PDF") }
        assertTrue(String(noteScreen.presenter.pdfData ?: ByteArray(0)).startsWith("%PDF"))
        detail.findViewById<Button>(R.id.share_records_action).performClick()
        // The share dialog's second action leads to the mail screen started next.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.action_two).performClick()

        val mail = Robolectric.buildActivity(CCDAMailActivity::class.java, nextStarted()).setup().get()
        // Only an address can receive it.
        mail.findViewById<EditText>(R.id.to_input_text).setText("dr.lee")
        // Runs pending main-thread work so the button reflects the new text before it is checked.
        ShadowLooper.idleMainLooper()
        // The value has no at-sign or domain, so Send stays disabled.
        assertFalse(mail.findViewById<View>(R.id.send_button).isEnabled)
        mail.findViewById<EditText>(R.id.to_input_text).setText("dr.lee@direct.example.org")
        mail.findViewById<EditText>(R.id.subject_input).setText("Visit summary")
        ShadowLooper.idleMainLooper()
        // Send waits for a message body too.
        assertFalse(mail.findViewById<View>(R.id.send_button).isEnabled)
        mail.findViewById<EditText>(R.id.response_body_input).setText("Summary of the visit on file.")
        ShadowLooper.idleMainLooper()
        assertTrue(mail.findViewById<View>(R.id.send_button).isEnabled)
        mail.findViewById<View>(R.id.send_button).performClick()
        // Sending is asynchronous, so patient 1001's sent mail on the server is polled.
        idleUntil { server.data().sentMail(1001).isNotEmpty() }

        // single also proves that only one message was sent.
        val sent = server.data().sentMail(1001).single()
        assertEquals("dr.lee@direct.example.org", sent.directAddress)
        assertEquals("Visit summary", sent.subject)
        assertEquals("Summary of the visit on file.", sent.messageBody)
    }
}
