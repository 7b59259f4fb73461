/*
 * Checks the My Health tab against a PracticeServer run inside the test: which sections show,
 * which screens they open, and how past diagnoses and lab results reach their education links and
 * documents. signIn leaves the tab open and keeps its view in myHealth. open clicks a section,
 * checks that the recorded intent names the expected activity, and builds that activity from it.
 * rows then waits for the first RecyclerView in the screen's window to lay out enough rows, and
 * text reads one TextView within a row. Started activities are only recorded under Robolectric, so
 * every navigation is followed by nextStarted and, where the next screen matters, an explicit
 * build.
 */
package com.draveno.patientportal.features.myhealth

import com.draveno.patientportal.TestDevice.recyclerIn
import com.draveno.patientportal.TestDevice.fragments
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.education.DocumentContract
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.core.activities.WebViewActivity
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.allergies.AllergiesActivity
import com.draveno.patientportal.features.demographics.activities.DemographicsValidationActivity
import com.draveno.patientportal.features.labandtestsresults.SimpleListActivity
import com.draveno.patientportal.features.dorvero.DorveRoActivity
import com.draveno.patientportal.features.familyhistory.FamilyHistoryActivity
import com.draveno.patientportal.features.labandtestsresults.DisplayHandoutActivity
import com.draveno.patientportal.features.labandtestsresults.LabAndTestResultsActivity
import com.draveno.patientportal.features.medications.medicationlist.MedicationsActivity
import com.draveno.patientportal.features.myhealth.fragments.MyHealthFragment
import com.draveno.patientportal.features.pharmacies.activities.PharmaciesActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import practiceserver.PracticeServer

/**
 * Jobs 10, 15 and 16: the My Health tab opens its screens; Jane's past diagnoses open their
 * patient education; her lab results open their handouts and education links.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MyHealthTest {

    private val server = PracticeServer()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var home: HomePortalActivity
    /**
     * The My Health fragment's root view, set in signIn; every section is looked up inside it.
     */
    private lateinit var myHealth: View

    @Before
    fun signIn() {
        TestDevice.prepare()
        server.start(8080)
        home = TestDevice.openHome()
        home.findViewById<BottomNavigationView>(R.id.navigation_bar).selectedItemId = R.id.myHealthFragment
        // Polls until a MyHealthFragment exists with a created view; single below fails if there
        // are two.
        idleUntil { fragments(home.supportFragmentManager.fragments).any { it is MyHealthFragment && it.view != null } }
        myHealth = fragments(home.supportFragmentManager.fragments).filterIsInstance<MyHealthFragment>().single().requireView()
    }

    @After
    fun stopServer() = server.stop()

    private fun idleUntil(condition: () -> Boolean) = TestDevice.idleUntil(15000, 20, condition)

    private fun nextStarted(): Intent? = TestDevice.nextStarted(15000, 20)

    /** Opens a My Health section and builds the screen it starts. */
    private fun <T : android.app.Activity> open(item: Int, screen: Class<T>): T {
        myHealth.findViewById<View>(item).performClick()
        // The click only records the intent; the screen is built from it below.
        val intent = nextStarted()!!
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun rows(screen: android.app.Activity, count: Int): RecyclerView {
        var list: RecyclerView? = null
        idleUntil {
            // Found again on each pass, because the list may be created only after the screen's
            // data arrives.
            list = recyclerIn(screen.window.decorView)
            (list?.childCount ?: 0) >= count
        }
        // On failure the message gives the adapter's item count and every shown text on the
        // screen, which tells a short list apart from a wrong screen.
        assertTrue("rows: ${list?.adapter?.itemCount}, shown: ${texts(screen.window.decorView)}", (list?.childCount ?: 0) >= count)
        return list!!
    }

    /**
     * Collects the text of shown TextViews depth-first; hidden ones and non-text leaves add
     * nothing, so an empty screen gives an empty list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun myHealthSectionsOpenTheirScreens() {
        // mapOf keeps insertion order, so the sections are opened in the listed order, and each
        // open consumes and checks one recorded intent.
        val sections = mapOf(
            R.id.medications_card to MedicationsActivity::class.java,
            R.id.pharmacies_card to PharmaciesActivity::class.java,
            R.id.lab_results_card to LabAndTestResultsActivity::class.java,
            R.id.allergies_card to AllergiesActivity::class.java,
            R.id.demographics_item to DemographicsValidationActivity::class.java,
            R.id.family_history to FamilyHistoryActivity::class.java,
            R.id.past_diagnosis to DorveRoActivity::class.java)
        // Each section must be visible on the tab before it is clicked.
        for ((item, screen) in sections) {
            assertEquals(View.VISIBLE, myHealth.findViewById<View>(item).visibility)
            open(item, screen)
        }
        // The specialty histories need the practice's clipboard permissions, which Jane's has not granted.
        for (item in listOf(R.id.past_medical, R.id.social_history, R.id.skin_disease, R.id.ob_history)) {
            assertEquals(View.GONE, myHealth.findViewById<View>(item).visibility)
        }
    }

    @Test
    fun pastDiagnosisOpensItsPatientEducation() {
        val screen = open(R.id.past_diagnosis, DorveRoActivity::class.java)
        // Four rows must be laid out, so the last one is index 3.
        val list = rows(screen, 4)
        // Newest diagnosis first.
        assertEquals("Actinic keratosis", text(list.getChildAt(0), R.id.card_title))
        assertEquals("Benign nevus of back", text(list.getChildAt(3), R.id.card_title))

        // The card action of the newest diagnosis starts an ACTION_VIEW intent for its education
        // page.
        list.getChildAt(0).findViewById<Button>(R.id.card_action).performClick()
        val education = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, education.action)
        // The host and port are those the server was started on in signIn.
        assertEquals("http://127.0.0.1:8080/ema/patienteducation/actinic-keratosis", education.dataString)
    }

    @Test
    fun labResultOpensItsHandoutAndEducation() {
        val screen = open(R.id.lab_results_card, LabAndTestResultsActivity::class.java)
        val list = rows(screen, 4)
        assertEquals("Complete blood count-Comprehensive metabolic panel", text(list.getChildAt(0), R.id.card_subtitle))

        // The result's document is fetched from the practice and shown.
        list.getChildAt(0).findViewById<Button>(R.id.card_action).performClick()
        val intent = nextStarted()!!
        assertEquals(DisplayHandoutActivity::class.java.name, intent.component!!.className)
        val handout = Robolectric.buildActivity(DisplayHandoutActivity::class.java, intent).setup().get()
        // Reads the presenter's document bytes as text; runCatching turns a failed read into an
        // empty array, so the wait below keeps polling instead of failing.
        val pdf = { String(runCatching { (handout.presenter as DocumentContract).getDocumentData() }.getOrDefault(ByteArray(0))) }
        // The wait ends once the bytes begin with the PDF header.
        idleUntil { pdf().startsWith("%PDF") }
        // The PDF text itself serves as the failure message.
        assertTrue(pdf(), pdf().contains("Hemoglobin 13.6"))

        // A legacy result's education comes as a link from the practice.
        assertEquals("Skin biopsy, shave - left forearm", text(list.getChildAt(1), R.id.card_subtitle))
        // The legacy result's second action opens WebViewActivity with the link in the urlToLoad
        // extra, not as intent data.
        list.getChildAt(1).findViewById<Button>(R.id.card_second_action).performClick()
        val link = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, link.component!!.className)
        assertEquals("http://127.0.0.1:8080/ema/patienteducation/skin-biopsy", link.getStringExtra("urlToLoad"))

        // A result with two education links lists them to choose from.
        list.getChildAt(2).findViewById<Button>(R.id.card_second_action).performClick()
        // A result with two education links leads to a list screen instead of a single page.
        val choice = nextStarted()!!
        assertEquals(SimpleListActivity::class.java.name, choice.component!!.className)
        val links = rows(Robolectric.buildActivity(SimpleListActivity::class.java, choice).setup().get(), 2)
        // Index 1 is the second link, which is opened through its action view.
        links.getChildAt(1).findViewById<View>(R.id.action).performClick()
        assertEquals("http://127.0.0.1:8080/ema/patienteducation/nail-fungus", nextStarted()!!.getStringExtra("urlToLoad"))
    }

    @Test
    fun noLabResultsShowTheEmptyState() {
        // Lab results for patient 1001 are removed before the screen opens, so the screen loads an
        // empty set.
        server.healthRecords().removeLabResults(1001)
        val screen = open(R.id.lab_results_card, LabAndTestResultsActivity::class.java)
        val empty = screen.findViewById<TextView>(R.id.empty)
        // The empty view becomes visible only once loading has finished.
        idleUntil { empty.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.no_tests_results), empty.text.toString())
    }
}
