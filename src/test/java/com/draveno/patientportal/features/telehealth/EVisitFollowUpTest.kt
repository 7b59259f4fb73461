/*
 * Walks through e-visit follow-ups on the visits screen, with the PracticeServer's maverick
 * setting switched on before the server starts. The single test signs in and dismisses the opening
 * dialog. It opens the open-e-visits tab and its first case, reads the staff thread, sends a reply
 * and finds it on the server, opens an attached photo and the details tab. It then opens a closed
 * case's photos and a handout that is saved as a PDF in the app's files. The tabs are ViewPager2
 * pages, so their fragments are found inside waits by their visit_type argument and by whether
 * they have a view.
 */
package com.draveno.patientportal.features.telehealth

import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.draveno.patientportal.MainActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.fragments
import com.draveno.patientportal.TestDevice.recyclerIn
import com.draveno.patientportal.TestDevice.texts
import com.draveno.patientportal.core.activities.FullScreenImageActivity
import com.draveno.patientportal.core.pdf.PDFViewerActivity
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.telehealth.activities.CaseDetailsActivity
import com.draveno.patientportal.features.visits.fragments.EVisitsFragment
import com.draveno.patientportal.features.visits.fragments.PhotosFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import practiceserver.PracticeServer
import java.io.File

/**
 * The follow-up of an e-visit: a maverick practice's visits screen lists the open e-visits; one opens
 * with the staff's replies, and the patient's answer reaches the practice and joins the thread;
 * a closed one shows its photos and opens the provider's handout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class EVisitFollowUpTest {

    private val server = PracticeServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        TestDevice.prepare()
        // Set before start, so the setting is in place from the server's first request.
        server.data().maverickMasterEnabled = true
        server.start(8080)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Every wait in this class uses a 15000 ms limit, polled in 20 ms steps.
     */
    private fun idleUntil(condition: () -> Boolean) = TestDevice.idleUntil(15000, 20, condition)

    @Test
    fun staffReplyIsReadAndAnswered() {
        // Records accepted terms for this username and practice URL, so sign-in goes straight on
        // to the main screen.
        PreferenceUtils.addToStringSet(app, "jsmith", "http://127.0.0.1:8080/")
        TestDevice.login()
        val main = Robolectric.buildActivity(MainActivity::class.java, TestDevice.nextStarted(stepMs = 20)).setup().get()
        // A dialog appears once the main screen opens; its OK button dismisses it before the tabs
        // are used.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.action_ok_button).performClick()

        // The tabs: video visit, open e-visits, closed e-visits.
        val tabs = main.findViewById<ViewPager2>(R.id.visits_view_pager)
        // The pager is used only once its adapter has all three pages.
        idleUntil { tabs.adapter?.itemCount == 3 }
        // Passing false switches pages without smooth scrolling, so the page changes at once.
        tabs.setCurrentItem(1, false)
        var open: EVisitsFragment? = null
        idleUntil {
            // Several EVisitsFragment instances can exist at once. The one chosen has the
            // open_evisits argument and a view, and the wait ends when its list shows at least one
            // row.
            open = fragments(main.supportFragmentManager.fragments).filterIsInstance<EVisitsFragment>()
                .firstOrNull { it.arguments?.getString("visit_type") == "open_evisits" && it.view != null }
            (open?.view?.let { recyclerIn(it) }?.childCount ?: 0) > 0
        }
        val row = recyclerIn(open!!.requireView())!!.getChildAt(0)
        assertTrue(texts(row).contains("Question about sunscreen"))
        row.performClick()

        val details = Robolectric.buildActivity(CaseDetailsActivity::class.java, TestDevice.nextStarted(stepMs = 20)).setup().get()
        val thread = details.findViewById<ListView>(R.id.messages_list)
        // Both the adapter count and the attached rows must reach four, so the texts read below
        // cover every message.
        idleUntil { (thread.adapter?.count ?: 0) == 4 && thread.childCount == 4 }
        assertTrue(texts(thread).any { it.startsWith("Hi Jane, choose a mineral sunscreen") })
        assertTrue(texts(thread).contains("Here is a photo of the kind of label to look for."))
        // Opening the thread leaves no message in this case unread by the patient on the server.
        assertEquals(0, server.telemedicine().eVisit(6106).unreadByPatient())

        val send = details.findViewById<android.view.View>(R.id.send_button)
        details.findViewById<EditText>(R.id.send_edit_text).setText("Thank you, I will get a zinc one.")
        // Send is enabled once text has been entered.
        assertTrue(send.isEnabled)
        send.performClick()
        // After sending, the thread grows to five entries; the server's last message is then the
        // reply, and the next wait checks that the reply is shown.
        idleUntil { (thread.adapter?.count ?: 0) == 5 }
        assertEquals("Thank you, I will get a zinc one.", server.telemedicine().eVisit(6106).messages.last().body)
        idleUntil { texts(thread).contains("Thank you, I will get a zinc one.") }

        // The photo the provider sent opens on its own.
        thread.performItemClick(thread.getChildAt(3), 3, 3)
        val image = Robolectric.buildActivity(FullScreenImageActivity::class.java, TestDevice.nextStarted()).setup().get()
        // Only the file name at the end of the image URL is checked.
        assertTrue(image.intent.getStringExtra("IMAGE_URL")!!.endsWith("/sunscreen-label.png"))

        // The details tab shows what the patient asked.
        details.findViewById<ViewPager>(R.id.pager).currentItem = 1
        idleUntil { texts(details.window.decorView).contains("Which sunscreen is best for my sensitive skin?") }

        // A closed e-visit: its two photos, and the provider's handout, which opens as a PDF.
        tabs.setCurrentItem(2, false)
        var closed: EVisitsFragment? = null
        idleUntil {
            closed = fragments(main.supportFragmentManager.fragments).filterIsInstance<EVisitsFragment>()
                .firstOrNull { it.arguments?.getString("visit_type") == "closed_evisits" && it.view != null }
            (closed?.view?.let { recyclerIn(it) }?.childCount ?: 0) > 0
        }
        recyclerIn(closed!!.requireView())!!.getChildAt(0).performClick()
        val ankle = Robolectric.buildActivity(CaseDetailsActivity::class.java, TestDevice.nextStarted(stepMs = 20)).setup().get()
        // Page 2 of the case pager holds the PhotosFragment; the wait ends when its list adapter
        // reports three items.
        ankle.findViewById<ViewPager>(R.id.pager).currentItem = 2
        idleUntil { ankle.supportFragmentManager.fragments.filterIsInstance<PhotosFragment>().firstOrNull()?.view
            ?.let { recyclerIn(it) }?.adapter?.itemCount == 3 }
        val ankleThread = ankle.findViewById<ListView>(R.id.messages_list)
        idleUntil { ankleThread.childCount == 3 }
        assertTrue(texts(ankleThread).any { it.startsWith("Thank you for the photos, Jane.") })
        // Position 1 in this thread holds the handout; tapping it starts the PDF viewer.
        ankleThread.performItemClick(ankleThread.getChildAt(1), 1, 1)
        Robolectric.buildActivity(PDFViewerActivity::class.java, TestDevice.nextStarted()).setup()
        // The viewer saves the handout under docs in the app's files. The wait ends once the file
        // has content, and that content must begin with the PDF header.
        val handout = File(app.filesDir, "docs/contact-dermatitis-handout.pdf")
        idleUntil { handout.length() > 0 }
        assertTrue(handout.readText().startsWith("%PDF"))
    }
}
