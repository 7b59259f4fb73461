/*
 * Runs a refill request from the home screen's refill button through both steps of
 * RequestRefillActivity. It then checks the request stored by a PracticeServer run inside the
 * test, the rating dialog that follows, and the rating answer kept on the device. stepList finds
 * the medications list inside whichever step fragment is showing, so the same helper serves both
 * steps. After the rating, the queue of recorded activity starts is drained and a fresh login is
 * checked to land on the home screen.
 */
package com.draveno.patientportal.features.medications

import com.draveno.patientportal.TestDevice.texts
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.medications.requestrefill.activitites.RequestRefillActivity
import com.draveno.patientportal.features.medications.requestrefill.fragments.RequestRefillFragment
import com.draveno.patientportal.features.medications.requestrefill.fragments.SelectMedicationFragment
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
import practiceserver.PracticeServer

/**
 * From the home refill card, a prescription is chosen and the refill request reaches the practice;
 * then the patient is asked to rate it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class RefillRequestTest {

    /**
     * A fresh server for each test; unlike the other classes, this one opens the home screen
     * inside the test itself.
     */
    private val server = PracticeServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        TestDevice.prepare()
        server.start(8080)
    }

    @After
    fun stopServer() = server.stop()

    private fun idleUntil(condition: () -> Boolean) = TestDevice.idleUntil(15000, 20, condition)

    private fun nextStarted(): Intent? = TestDevice.nextStarted(15000, 20)

    private fun rowWith(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }

    /**
     * Reified so that filterIsInstance can tell the step fragments apart by type, because both lay
     * out their list under the same medications_list id; the result is null until that step's
     * fragment has a view.
     */
    private inline fun <reified F : Fragment> stepList(screen: RequestRefillActivity): RecyclerView? =
        screen.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.view
            ?.findViewById(R.id.medications_list)

    @Test
    fun refillRequestReachesThePractice() {
        val home = TestDevice.openHome()

        home.findViewById<View>(R.id.request_refill).performClick()
        val opened = nextStarted()!!
        assertEquals(RequestRefillActivity::class.java.name, opened.component!!.className)
        val refill = Robolectric.buildActivity(RequestRefillActivity::class.java, opened).setup().get()
        val next = refill.findViewById<Button>(R.id.next)

        // Step 1: Jane's prescriptions, by prescriber; Next waits for a choice.
        val doxycycline = "doxycycline hyclate 100 mg capsule"
        // Waits until step 1 has laid out the doxycycline row.
        idleUntil { stepList<SelectMedicationFragment>(refill)?.let { rowWith(it, doxycycline) } != null }
        val prescriptions = stepList<SelectMedicationFragment>(refill)!!
        assertTrue(rowWith(prescriptions, "clobetasol 0.05 % topical ointment") != null)
        assertFalse(next.isEnabled)
        // On this step the row itself is clicked to choose it.
        rowWith(prescriptions, doxycycline)!!.performClick()
        assertTrue(next.isEnabled)
        next.performClick()

        // Step 2: the choice goes to its prescriber, with a note.
        idleUntil { stepList<RequestRefillFragment>(refill)?.let { rowWith(it, doxycycline) } != null }
        // The note input is filled only after the add-note button is pressed.
        refill.findViewById<View>(R.id.add_note_button).performClick()
        refill.findViewById<EditText>(R.id.note_input_text).setText("Down to my last week of capsules.")
        // Next on the last step sends the request.
        next.performClick()

        idleUntil { server.medications().refillRequests(1001).isNotEmpty() }
        // The single call fails if more than one request was stored for patient 1001.
        val sent = server.medications().refillRequests(1001).single()
        // Only the chosen prescription, id 8301, is in the request.
        assertEquals(listOf(8301), sent.prescriptionIds)
        assertEquals("Down to my last week of capsules.", sent.note)
        // Waits for an androidx AlertDialog specifically, so a dialog of another type does not end
        // the wait.
        idleUntil { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        val sentDialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(sentDialog.isShowing)

        // OK asks Jane once to rate the refill request; her answer is kept on this device.
        sentDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Compared by identity, so the wait ends as soon as any dialog other than the sent one
        // becomes the latest.
        idleUntil { ShadowDialog.getLatestDialog() !== sentDialog }
        val rating = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.rating_refill_question), rating.findViewById<TextView>(R.id.title_text).text.toString())
        val send = rating.findViewById<Button>(R.id.action_button)
        assertFalse(send.isEnabled)
        // Taps the fourth child of the rating bar; the send button stays disabled until a child is
        // tapped.
        rating.findViewById<ViewGroup>(R.id.ratingBar).getChildAt(3).performClick()
        assertTrue(send.isEnabled)
        send.performClick()
        // The answer is kept in preferences under the user name jsmith with the refill feature
        // key.
        assertTrue(PreferenceUtils.setContainsIgnoreCase(app, "jsmith", "feature_rating_refill_request"))
        assertTrue(refill.isFinishing)

        // Her next sign-in still finds the terms she accepted on this device: it goes home.
        while (shadowOf(app).nextStartedActivity != null) Unit
        TestDevice.login()
        assertEquals(HomePortalActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
