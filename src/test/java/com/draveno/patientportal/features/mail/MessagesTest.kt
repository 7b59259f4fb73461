/*
 * Drives the portal's inbox under Robolectric against a PracticeServer run inside the test, then
 * reads the server's data to confirm what the app sent. Each test opens the Messages tab through
 * openInbox and clicks a row. Robolectric only records started activities, so each test takes the
 * recorded intent with nextStarted and builds the next screen from it. The first test follows one
 * message into its detail screen and then a reply; the second checks which recipient's read flag
 * an opened message sets. The server is started before the home screen opens and stopped after
 * every test.
 */
package com.draveno.patientportal.features.mail

import com.draveno.patientportal.TestDevice.texts
import com.draveno.patientportal.TestDevice.recyclerIn
import com.draveno.patientportal.TestDevice.fragments
import com.draveno.patientportal.TestDevice
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.mail.messages.composemessage.ComposeMessageActivity
import com.draveno.patientportal.features.mail.messages.messagedetail.MessageDetailActivity
import com.draveno.patientportal.features.mailNew.ui.InboxFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import com.hootsuite.nachos.NachoTextView
import practiceserver.PracticeServer

/** The inbox shows the practice's messages; one is read, marked read, and answered. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MessagesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private val server = PracticeServer()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var home: HomePortalActivity

    @Before
    fun signIn() {
        TestDevice.prepare()
        server.start(8080)
        // Opened only after the server starts, so the home screen comes up against a running
        // server.
        home = TestDevice.openHome()
    }

    @After
    fun stopServer() = server.stop()

    // Frames are drawn as the clock moves: the lists lay out their rows.
    private fun idleUntil(condition: () -> Boolean) = TestDevice.idleUntil(15000, 20, condition)

    /**
     * Returns the intent of the next activity the app asked to start, or null, which is why
     * callers end it with !!.
     */
    private fun nextStarted(): Intent? = TestDevice.nextStarted(15000, 20)

    /** Opens the Messages tab and waits until the inbox shows [rows] rows. */
    private fun openInbox(rows: Int): RecyclerView {
        // Setting the selected item on the bottom bar switches tabs the way a tap would.
        home.findViewById<BottomNavigationView>(R.id.navigation_bar).selectedItemId = R.id.messagesFragment
        var inbox: RecyclerView? = null
        idleUntil {
            // The lookup is repeated on each pass, because the fragment and its list may not exist
            // yet when the tab is first selected.
            inbox = fragments(home.supportFragmentManager.fragments).filterIsInstance<InboxFragment>()
                .firstOrNull()?.view?.let { recyclerIn(it) }
            (inbox?.childCount ?: 0) >= rows
        }
        // The !! fails the test here if no inbox list was ever found.
        return inbox!!
    }

    @Test
    fun inboxMessageIsReadAndAnswered() {
        // Only rows laid out as children of the list count toward the three, and the class's
        // 1000dp-tall screen leaves room for them.
        val inbox = openInbox(3)
        // Newest first: the reminder of yesterday, then the biopsy results.
        assertTrue(texts(inbox.getChildAt(0)).contains("Appointment reminder"))
        assertTrue(texts(inbox.getChildAt(1)).contains("Your biopsy results"))

        inbox.getChildAt(1).performClick()
        val opened = nextStarted()!!
        assertEquals(MessageDetailActivity::class.java.name, opened.component!!.className)
        // Robolectric does not launch the started activity, so it is built and set up from the
        // recorded intent.
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, opened).setup().get()
        idleUntil { detail.findViewById<TextView>(R.id.body_text).text.contains("benign") }
        // Opening it tells the practice that the patient read it.
        idleUntil { server.data().message(7101).flags.values.single { it.recipient.id == 1001 }.read }
        assertTrue(server.data().message(7101).flags.values.single { it.recipient.id == 1001 }.read)

        shadowOf(detail).clickMenuItem(R.id.reply)
        val reply = Robolectric.buildActivity(ComposeMessageActivity::class.java, nextStarted()).setup().get()
        // The reply holds the author, the subject and the quoted message, so it can be sent as it is.
        assertTrue(reply.findViewById<View>(R.id.send_button).isEnabled)
        // A picked suggestion makes one chip, whatever its name holds.
        val cc = reply.findViewById<NachoTextView>(R.id.cc_field)
        cc.setText("Tu")
        idleUntil { (cc.adapter?.count ?: 0) > 0 }
        cc.showDropDown()
        // The popup's list view is reached by reflection on the mPopup field, so the suggestion is
        // clicked through the list's own item-click path.
        val suggestions = ReflectionHelpers.getField<ListPopupWindow>(cc, "mPopup").listView!!
        // The first position the adapter marks as enabled; first throws and fails the test if no
        // position is enabled.
        val pick = (0 until cc.adapter.count).first { cc.adapter.isEnabled(it) }
        suggestions.performItemClick(cc.adapter.getView(pick, null, suggestions), pick, cc.adapter.getItemId(pick))
        assertEquals(1, cc.chipValues.size)
        reply.findViewById<EditText>(R.id.response_body_input).setText("Thank you, Dr. Patel.")
        // Send is waited on again after the body is typed, because the button's state may update
        // later.
        idleUntil { reply.findViewById<View>(R.id.send_button).isEnabled }
        reply.findViewById<View>(R.id.send_button).performClick()
        // The wait ends once patient 1001 has more than two sent messages; the reply is then taken
        // as the one with the highest id.
        idleUntil { server.data().sentMessages(1001).size > 2 }

        val sent = server.data().sentMessages(1001).maxBy { it.id }
        assertTrue(sent.body, sent.body.contains("Thank you, Dr. Patel."))
        // The reply goes only to the staff member who wrote message 7101, and its CC holds just
        // staff 204, the suggestion picked above.
        assertEquals(listOf(server.data().message(7101).authorStaffId), sent.to.map { it.id })
        assertEquals(listOf(204), sent.cc.map { it.id })
    }

    @Test
    fun messageWithThePatientOnCcIsMarkedReadForHer() {
        // Four rows are waited for because the referral row is found by its text among the
        // laid-out rows; single fails if no row or several rows match.
        val inbox = openInbox(4)
        (0 until inbox.childCount).map { inbox.getChildAt(it) }
            .single { texts(it).contains("Referral for a skin check") }.performClick()
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, nextStarted()).setup().get()
        idleUntil { detail.findViewById<TextView>(R.id.body_text).text.contains("full skin check") }
        // Her own copy is marked read, not that of Dr. Patel, the first To recipient.
        idleUntil { server.data().message(7104).flagsOf("PATIENT", 1001).read }
        assertTrue(server.data().message(7104).flagsOf("PATIENT", 1001).read)
        // Staff 201's flag must stay unread, which shows that opening the message marks only the
        // patient's own copy.
        assertTrue(!server.data().message(7104).flagsOf("STAFF", 201).read)
    }
}
