/*
 * Runs the allergy flow end to end, starting from a signed-in home screen backed by a local
 * practice server. The My Health tab's allergies card starts the list, and the list's action
 * starts a three-step add wizard. The result is checked first on the server and then back on the
 * list. Robolectric does not run activities the app starts, so each step reads the intent with
 * nextStarted and builds that activity itself. The wrappers fix every wait's timeout at 15000 ms.
 * rowWith finds a list row by any text it contains.
 */
package com.draveno.patientportal.features.allergies

import com.draveno.patientportal.TestDevice.texts
import com.draveno.patientportal.TestDevice.fragments
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.allergies.addallergies.AddAllergyActivity
import com.draveno.patientportal.features.myhealth.fragments.MyHealthFragment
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import practiceserver.PracticeServer
import java.time.LocalDate

/** My Health opens Jane's allergies; the add-allergy wizard adds one that the list then shows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class AllergiesTest {

    private val server = PracticeServer()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in signIn before each test. openAllergies drives its bottom navigation.
     */
    private lateinit var home: HomePortalActivity

    @Before
    fun signIn() {
        TestDevice.prepare()
        server.start(8080)
        home = TestDevice.openHome()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Every wait in this class uses the 15000 ms timeout. The 20 is passed through to TestDevice
     * unchanged.
     */
    private fun idleUntil(condition: () -> Boolean) = TestDevice.idleUntil(15000, 20, condition)

    private fun nextStarted(): Intent? = TestDevice.nextStarted(15000, 20)

    /**
     * Only rows the RecyclerView has laid out are its children, so rows off screen are not found.
     * The class's tall-screen qualifier gives room for more of them.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * Matches by substring over all texts in the row, and the first matching row wins. For
     * example, searching for Peanut would also match a row reading Peanut oil.
     */
    private fun rowWith(list: RecyclerView, text: String): View? = rows(list).firstOrNull { row -> texts(row).any { it.contains(text) } }

    private fun openAllergies(): ActivityController<AllergiesActivity> {
        home.findViewById<BottomNavigationView>(R.id.navigation_bar).selectedItemId = R.id.myHealthFragment
        var myHealth: MyHealthFragment? = null
        idleUntil {
            // Assigned inside the wait, so the fragment seen on the last successful check is the
            // one clicked below.
            myHealth = fragments(home.supportFragmentManager.fragments).filterIsInstance<MyHealthFragment>().firstOrNull()
            myHealth?.view != null
        }
        myHealth!!.requireView().findViewById<View>(R.id.allergies_card).performClick()
        val opened = nextStarted()!!
        assertEquals(AllergiesActivity::class.java.name, opened.component!!.className)
        // Builds the list from the started intent, so it gets the extras My Health passed.
        return Robolectric.buildActivity(AllergiesActivity::class.java, opened).setup()
    }

    @Test
    fun allergyAddedInTheWizardReachesThePracticeAndTheList() {
        val list = openAllergies()
        val allergies = list.get().findViewById<RecyclerView>(R.id.reviewable_list)
        // Waits for the server's allergies to load, then checks that a second existing one is
        // shown too.
        idleUntil { rowWith(allergies, "Penicillins") != null }
        assertTrue(rowWith(allergies, "Latex") != null)

        list.get().findViewById<View>(R.id.action).performClick()
        val opened = nextStarted()!!
        assertEquals(AddAllergyActivity::class.java.name, opened.component!!.className)
        // The screen goes off and on again before the search.
        val wizard = Robolectric.buildActivity(AddAllergyActivity::class.java, opened).setup().pause().resume().get()
        val next = wizard.findViewById<Button>(R.id.next)

        // Step 1: search the allergen and pick it.
        wizard.findViewById<EditText>(R.id.search_input_text).setText("pean")
        val results = wizard.findViewById<RecyclerView>(R.id.search_result_list)
        idleUntil { rowWith(results, "Peanut") != null }
        // Next stays disabled until an allergen from the results is picked.
        assertTrue(!next.isEnabled)
        rowWith(results, "Peanut")!!.findViewById<View>(R.id.action).performClick()
        idleUntil { next.isEnabled }
        next.performClick()

        // Step 2: the reactions.
        val reactions = wizard.findViewById<RecyclerView>(R.id.options_list)
        idleUntil { rowWith(reactions, "Hives") != null }
        rowWith(reactions, "Hives")!!.findViewById<View>(R.id.action).performClick()
        rowWith(reactions, "Swelling")!!.findViewById<View>(R.id.action).performClick()
        idleUntil { next.isEnabled }
        next.performClick()

        // Step 3: severity and onset date; Send stays off until both are given.
        val severity = wizard.findViewById<Spinner>(R.id.severity_options)
        // Waits until the adapter holds more than three entries before choosing from it.
        idleUntil { severity.adapter != null && severity.adapter.count > 3 }
        assertTrue(!next.isEnabled)
        // Picks the position whose rendered view shows Severe, so the test does not depend on the
        // order of the options.
        severity.setSelection((0 until severity.adapter.count).first { texts(severity.adapter.getView(it, null, severity)).contains("Severe") })
        wizard.findViewById<View>(R.id.date_action).performClick()
        idleUntil { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero. Month 4 here is therefore the fifth month, which the
        // dateStarted assertion below expects.
        picker.updateDate(2021, 4, 20)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { next.isEnabled }
        next.performClick()

        // The wizard sends asynchronously, so patient 1001's history on the server is polled for
        // the new entry.
        idleUntil { server.history().allergies(1001).any { it.displayName == "Peanut" } }
        // single fails if the allergy was stored more than once.
        val added = server.history().allergies(1001).single { it.displayName == "Peanut" }
        assertEquals("Severe", added.severity)
        // Reactions reach the server as upper-case codes.
        assertEquals(listOf("HIVES", "SWELLING"), added.responses)
        assertEquals(LocalDate.of(2021, 5, 20), added.dateStarted.toLocalDate())

        // The success dialog closes the wizard; back on the list, the new allergy shows.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() !is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the success dialog finishes the wizard activity.
        idleUntil { wizard.isFinishing }
        assertTrue(wizard.isFinishing)
        // Brings the list activity back to resumed, as returning to it would. Only after this must
        // the new allergy appear.
        list.pause().stop().restart().start().resume()
        idleUntil { rowWith(allergies, "Peanut") != null }
        val row = texts(rowWith(allergies, "Peanut")!!)
        // The row's texts serve as the failure message. The reactions show joined by a comma.
        assertTrue(row.toString(), row.containsAll(listOf("Severe", "Hives, Swelling")))
    }
}
