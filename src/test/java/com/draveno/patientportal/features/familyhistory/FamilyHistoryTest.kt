/*
 * Signs in, opens the family history from My Health, and adds one condition for two relatives
 * through the two-step wizard. rowWith finds list rows by text, and the fixed-bound waits poll it
 * until the rows arrive from the server. The test checks the new record on the server, closes the
 * wizard through its success dialog, and then resumes the list so that it shows the new row. The
 * list's controller is kept so that its lifecycle can be driven after the wizard ends.
 */
package com.draveno.patientportal.features.familyhistory

import com.draveno.patientportal.TestDevice.texts
import com.draveno.patientportal.TestDevice.fragments
import android.content.DialogInterface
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
import com.draveno.patientportal.features.familyhistory.addcondition.AddFamilyConditionActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import practiceserver.PracticeServer

/** My Health opens Jane's family history; a condition added for two relatives reaches the practice and the list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class FamilyHistoryTest {

    private val server = PracticeServer()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in signIn; the test reaches My Health through this activity's bottom navigation.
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
     * Fixes the bounds for every wait in this class.
     */
    private fun idleUntil(condition: () -> Boolean) = TestDevice.idleUntil(15000, 20, condition)

    private fun nextStarted(): Intent? = TestDevice.nextStarted(15000, 20)

    /**
     * Looks only at the attached children, so rows not laid out yet are missed. It returns the
     * first row where any text contains the given piece, or null if none does.
     */
    private fun rowWith(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts(row).any { it.contains(text) } }

    @Test
    fun conditionAddedForRelativesReachesThePracticeAndTheList() {
        home.findViewById<BottomNavigationView>(R.id.navigation_bar).selectedItemId = R.id.myHealthFragment
        var myHealth: MyHealthFragment? = null
        // The fragment is looked up again on every poll, because it may not exist yet when the tab
        // is selected.
        idleUntil {
            myHealth = fragments(home.supportFragmentManager.fragments).filterIsInstance<MyHealthFragment>().firstOrNull()
            myHealth?.view != null
        }
        myHealth!!.requireView().findViewById<View>(R.id.family_history).performClick()
        val opened = nextStarted()!!
        assertEquals(FamilyHistoryActivity::class.java.name, opened.component!!.className)
        // The controller is kept, not just the activity, so that pause and resume can be driven
        // later.
        val list = Robolectric.buildActivity(FamilyHistoryActivity::class.java, opened).setup()
        val conditions = list.get().findViewById<RecyclerView>(R.id.reviewable_list)
        idleUntil { rowWith(conditions, "Type 2 diabetes mellitus") != null }
        // The seeded condition is listed with its relative.
        assertTrue(texts(rowWith(conditions, "Type 2 diabetes mellitus")!!).contains("Father"))

        list.get().findViewById<View>(R.id.action).performClick()
        val add = nextStarted()!!
        assertEquals(AddFamilyConditionActivity::class.java.name, add.component!!.className)
        val wizard = Robolectric.buildActivity(AddFamilyConditionActivity::class.java, add).setup().get()
        val next = wizard.findViewById<Button>(R.id.next)

        // Step 1: search the condition and pick it.
        wizard.findViewById<EditText>(R.id.search_input_text).setText("melanoma")
        val results = wizard.findViewById<RecyclerView>(R.id.search_result_list)
        idleUntil { rowWith(results, "Malignant melanoma") != null }
        rowWith(results, "Malignant melanoma")!!.findViewById<View>(R.id.action).performClick()
        // Next becomes enabled only once a condition has been picked.
        idleUntil { next.isEnabled }
        next.performClick()

        // Step 2: the relatives who have it; Send stays off until one is chosen.
        val relatives = wizard.findViewById<RecyclerView>(R.id.relatives_list)
        idleUntil { rowWith(relatives, "Mother") != null }
        // Checked after the relatives have loaded, so a disabled Send here means that none is
        // chosen yet.
        assertTrue(!next.isEnabled)
        rowWith(relatives, "Mother")!!.findViewById<View>(R.id.action).performClick()
        rowWith(relatives, "Brother")!!.findViewById<View>(R.id.action).performClick()
        idleUntil { next.isEnabled }
        next.performClick()

        idleUntil { server.history().familyConditions(1001).any { it.snomedConceptId == 372244006L } }
        // single fails if the condition was stored twice.
        val added = server.history().familyConditions(1001).single { it.snomedConceptId == 372244006L }
        assertEquals("Malignant melanoma (disorder)", added.snomedDescriptionTerm)
        // A list comparison, so the relatives must be stored in the order they were tapped.
        assertEquals(listOf("MOTHER", "BROTHER"), added.familyRelatives)

        // The success dialog closes the wizard; back on the list, the new condition shows.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the dialog is what closes the wizard.
        idleUntil { wizard.isFinishing }
        assertTrue(wizard.isFinishing)
        // Takes the list back through pause and resume, as on returning from the wizard; the check
        // below waits for the new row after this.
        list.pause().resume()
        idleUntil { rowWith(conditions, "Malignant melanoma") != null }
        // The relatives are shown together in one row, joined by a comma.
        assertTrue(texts(rowWith(conditions, "Malignant melanoma")!!).contains("Mother, Brother"))
    }
}
