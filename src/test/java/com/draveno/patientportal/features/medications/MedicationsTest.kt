/*
 * Exercises the medication list reached from the My Health tab: a drug is added through the
 * three-step add wizard, and a patient-entered one is removed. Each change is checked against the
 * medications data held by a PracticeServer run inside the test. openMedications switches tabs,
 * clicks the medications card and builds the screen from the recorded intent; the rows and rowWith
 * helpers then search that screen by text. Each wizard step waits for its list to fill, picks a
 * row, and relies on Next becoming enabled only after a choice. A result that leaves one activity
 * is passed back to the other by hand, since screens built separately under Robolectric are not
 * linked.
 */
package com.draveno.patientportal.features.medications

import com.draveno.patientportal.TestDevice.texts
import com.draveno.patientportal.TestDevice.fragments
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.medications.addmedication.AddMedicationActivity
import com.draveno.patientportal.features.medications.editmedication.MedicationDetailActivity
import com.draveno.patientportal.features.medications.medicationlist.MedicationsActivity
import com.draveno.patientportal.features.myhealth.fragments.MyHealthFragment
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import practiceserver.PracticeServer

/** My Health lists Jane's medications; one is added through the wizard and reaches the practice. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MedicationsTest {

    /**
     * A fresh server for each test instance, started in signIn and stopped in stopServer.
     */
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

    private fun idleUntil(condition: () -> Boolean) = TestDevice.idleUntil(15000, 20, condition)

    private fun nextStarted(): Intent? = TestDevice.nextStarted(15000, 20)

    /**
     * Only the RecyclerView's current children, which are the rows laid out on screen, not every
     * adapter item.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * Returns null when no laid-out row shows the text, so the idleUntil conditions below keep
     * polling until it appears.
     */
    private fun rowWith(list: RecyclerView, text: String): View? = rows(list).firstOrNull { texts(it).contains(text) }

    private fun openMedications(): MedicationsActivity {
        home.findViewById<BottomNavigationView>(R.id.navigation_bar).selectedItemId = R.id.myHealthFragment
        var card: View? = null
        // Repeated until MyHealthFragment has a view holding the medications card, because the tab
        // switch does not create it at once.
        idleUntil {
            card = fragments(home.supportFragmentManager.fragments).filterIsInstance<MyHealthFragment>()
                .firstOrNull()?.view?.findViewById(R.id.medications_card)
            card != null
        }
        // The card click records an intent instead of opening the screen, and nextStarted returns
        // that intent.
        card!!.performClick()
        val opened = nextStarted()!!
        assertEquals(MedicationsActivity::class.java.name, opened.component!!.className)
        // Built from the recorded intent, so the screen gets whatever extras the app put on it.
        return Robolectric.buildActivity(MedicationsActivity::class.java, opened).setup().get()
    }

    @Test
    fun addedMedicationReachesThePracticeAndTheList() {
        // The in-app review is asked from the device's second sign-in on: Jane signs in again.
        home = TestDevice.openHome()
        val medications = openMedications()
        val list = medications.findViewById<RecyclerView>(R.id.reviewable_list)
        idleUntil { rowWith(list, "Doxycycline Hyclate") != null }
        // Checked only after Doxycycline has appeared, so the list has loaded; the inactive
        // Ibuprofen shows in the same list with its status in the name.
        assertTrue(rowWith(list, "Ibuprofen (Inactive)") != null)

        medications.findViewById<View>(R.id.action).performClick()
        val opened = nextStarted()!!
        assertEquals(AddMedicationActivity::class.java.name, opened.component!!.className)
        val add = Robolectric.buildActivity(AddMedicationActivity::class.java, opened).setup().get()
        val next = add.findViewById<Button>(R.id.next)
        // Next starts disabled because nothing has been chosen on step 1.
        assertFalse(next.isEnabled)

        // Step 1: search the catalogue and choose Zyrtec.
        add.findViewById<EditText>(R.id.search_input_text).setText("zyrt")
        // Read afresh on each pass, because the results list may exist only after the search text
        // has been handled.
        var results: RecyclerView? = null
        idleUntil {
            results = add.findViewById(R.id.search_result_list)
            results?.let { rowWith(it, "Zyrtec") } != null
        }
        // The choice is made through the row's action view, not the row itself.
        rowWith(results!!, "Zyrtec")!!.findViewById<View>(R.id.action).performClick()
        assertTrue(next.isEnabled)
        next.performClick()

        // Step 2: the dosages of Zyrtec.
        var doses: RecyclerView? = null
        idleUntil {
            doses = add.findViewById(R.id.medication_dosage_list)
            doses?.let { rowWith(it, "cetirizine 10 mg tablet") } != null
        }
        // Moving to step 2 disables Next again until a dosage is picked.
        assertFalse(next.isEnabled)
        rowWith(doses!!, "cetirizine 10 mg tablet")!!.findViewById<View>(R.id.action).performClick()
        assertTrue(next.isEnabled)
        next.performClick()

        // Step 3: currently taking it; Save sends it.
        add.findViewById<CheckBox>(R.id.currently_taking_option).performClick()
        assertTrue(next.isEnabled)
        next.performClick()
        // Waits for the server to record a Zyrtec entry for patient 1001; single below then fails
        // if two were stored.
        idleUntil { server.medications().medications(1001).any { it.drugName == "Zyrtec" } }
        val added = server.medications().medications(1001).single { it.drugName == "Zyrtec" }
        // The stored id, status and strength match the Zyrtec, 10 mg and currently-taking choices
        // made in the three steps.
        assertEquals(6206, added.drugID)
        assertEquals("ACTIVE", added.status)
        assertEquals("10", added.strength)

        // The success message closes the form with RESULT_OK, and the list asks Play for an
        // in-app review; this device has no Play Store, so the request fails and is only logged.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the tasks that the button click posted, so the finish has taken effect before
        // isFinishing is read.
        ShadowLooper.idleMainLooper()
        assertTrue(add.isFinishing)
        // Robolectric does not route results between separately built activities, so the form's
        // result code and intent are delivered to the list by hand.
        shadowOf(medications).receiveResult(opened, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        // One lambda serves as both the wait condition and the final assertion.
        val reviewRefused = { ShadowLog.getLogsForTag("APPatientDebug").any { it.msg.contains("PLAY_STORE_NOT_FOUND") } }
        idleUntil(reviewRefused)
        assertTrue(reviewRefused())
    }

    /** Only what the patient entered can be removed: it stays on record, pending the practice's review. */
    @Test
    fun enteredMedicationIsRemovedPendingReview() {
        val medications = openMedications()
        val list = medications.findViewById<RecyclerView>(R.id.reviewable_list)
        idleUntil { rowWith(list, "Ibuprofen (Inactive)") != null }
        // The entry is opened through the row's three-line action view.
        rowWith(list, "Ibuprofen (Inactive)")!!.findViewById<View>(R.id.three_lines_item_action).performClick()
        val opened = nextStarted()!!
        assertEquals(MedicationDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(MedicationDetailActivity::class.java, opened).setup().get()
        assertEquals("Ibuprofen (Inactive)", detail.findViewById<TextView>(R.id.medication_name).text.toString())

        detail.findViewById<View>(R.id.remove_medication_button).performClick()
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val remove = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
        // The confirm button stays disabled until a reason is picked from the dialog's options.
        assertFalse(remove.isEnabled)
        // The options list lives inside the dialog, so it is looked up there rather than in the
        // activity.
        val options = dialog.findViewById<RecyclerView>(R.id.confirm_delete_options)
        idleUntil { rowWith(options, "Added by accident") != null }
        rowWith(options, "Added by accident")!!.findViewById<View>(R.id.action).performClick()
        assertTrue(remove.isEnabled)
        remove.performClick()
        // Medication 5204, the Ibuprofen opened above, is flagged rather than deleted, so the
        // server can still return it.
        idleUntil { server.medications().medication(5204).pendingDeletion }
        assertTrue(server.medications().medication(5204).pendingDeletion)
        // The patient's medication history as a whole also moves to PENDING status.
        assertEquals("PENDING", server.medications().historyOf(1001).status)
    }
}
