/*
 * Signs in with the custom clipboard feature flags switched on, opens My Health, and drives the
 * social history sections through the questionnaire screens. openSection clicks a history row and
 * builds the activity that click started. openSunExposure goes one level deeper, to the first
 * sub-section's questions. The waits use fixed bounds and count list children, so they depend on
 * the rows being attached under the tall screen qualifier. The answers are checked both on the
 * server and by reopening the screens.
 */
package com.draveno.patientportal.features.customclipboard

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.fragments
import com.draveno.patientportal.TestDevice.recyclerIn
import com.draveno.patientportal.TestDevice.texts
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import practiceserver.PracticeServer

/**
 * A practice that lets patients fill in their social history; Jane opens it from My Health,
 * sees her answer on file, answers the sun-exposure questions and finds them again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class QuestionnairesTest {

    private val server = PracticeServer()
    /**
     * Set in signIn and reused by every helper; it is the root view of the one My Health fragment.
     */
    private lateinit var myHealth: View

    @Before
    fun signIn() {
        TestDevice.prepare()
        server.start(8080)
        // Turned on after the server starts but before openHome, so they are already set when the
        // app signs in.
        for (flag in listOf("CUSTOM_CLIPBOARD_POCKET_PATIENT", "CUSTOM_CLIPBOARD_SOCIAL_HISTORY", "CUSTOM_CLIPBOARD_PAST_MEDICAL_HISTORY")) {
            server.data().setFeatureFlag(flag, "PATIENT_PORTAL", true)
        }
        val home = TestDevice.openHome()
        home.findViewById<BottomNavigationView>(R.id.navigation_bar).selectedItemId = R.id.myHealthFragment
        idleUntil { fragments(home.supportFragmentManager.fragments).any { it is MyHealthFragment && it.view != null } }
        // single fails if the fragment manager holds no My Health fragment or more than one.
        myHealth = fragments(home.supportFragmentManager.fragments).filterIsInstance<MyHealthFragment>().single().requireView()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Fixes the two bounds that every wait in this class uses.
     */
    private fun idleUntil(condition: () -> Boolean) = TestDevice.idleUntil(15000, 20, condition)

    /** Opens a My Health history row: the section's sub-sections. */
    private fun openSection(item: Int): CustomClipboardSubSectionMenuActivity {
        myHealth.findViewById<View>(item).performClick()
        // Builds the screen from the intent the click started, rather than creating a new one, so
        // the screen gets the extras the app chose.
        return Robolectric.buildActivity(CustomClipboardSubSectionMenuActivity::class.java, TestDevice.nextStarted(15000, 20)).setup().get()
    }

    /** Opens the first sub-section of the social history: its questions. */
    private fun openSunExposure(): CustomClipboardSubSectionDetailActivity {
        val menu = openSection(R.id.social_history)
        // Two rows, one for each sub-section listed on the next line.
        idleUntil { (recyclerIn(menu.window.decorView)?.childCount ?: 0) == 2 }
        // The section title, then each sub-section's title followed by its Review label.
        assertEquals(listOf("Social history", "Sun exposure", "Review", "Alcohol use", "Review"), texts(menu.window.decorView))
        // Only the first row's own action opens its questions; clicking elsewhere on the row is
        // not what this helper tests.
        recyclerIn(menu.window.decorView)!!.getChildAt(0).findViewById<View>(R.id.sub_section_action).performClick()
        val detail = Robolectric.buildActivity(CustomClipboardSubSectionDetailActivity::class.java, TestDevice.nextStarted(15000, 20)).setup().get()
        // The three questions the test reads, by position: the sunscreen choice, the tanning-salon
        // answer and the SPF note.
        idleUntil { (recyclerIn(detail.window.decorView)?.childCount ?: 0) == 3 }
        return detail
    }

    @Test
    fun sunExposureAnswersAreSavedAndShownAgain() {
        var detail = openSunExposure()
        var questions = recyclerIn(detail.window.decorView)!!
        val sunscreen = questions.getChildAt(0).findViewById<Spinner>(R.id.options)
        // The answer already on file for this patient.
        assertEquals("Sometimes", sunscreen.selectedItem)

        // Index 3 is the option that is later stored as ALWAYS and shown again as Always.
        sunscreen.setSelection(3)
        questions.getChildAt(1).findViewById<View>(R.id.positiveButton).performClick()
        val spf = questions.getChildAt(2).findViewById<EditText>(R.id.note_input)
        spf.requestFocus()
        spf.setText("30")
        // Save is enabled only once the answers differ from what was loaded.
        assertTrue(detail.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_save).isEnabled)
        detail.findViewById<View>(R.id.action_save).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Your changes were saved successfully"))
        // Each question is stored under its own key in the social history section.
        assertEquals("ALWAYS", server.clipboard().answer(1001, "SOCIAL_HISTORY", "SUNSCREEN_USE"))
        assertEquals("true", server.clipboard().answer(1001, "SOCIAL_HISTORY", "TANNING_SALON_USE"))
        assertEquals("30", server.clipboard().answer(1001, "SOCIAL_HISTORY", "SPF_LEVEL"))

        // Reopening fetches the screens from the server again, so the saved values must come back
        // from there.
        detail = openSunExposure()
        questions = recyclerIn(detail.window.decorView)!!
        assertEquals("Always", questions.getChildAt(0).findViewById<Spinner>(R.id.options).selectedItem)
        assertEquals("30", questions.getChildAt(2).findViewById<EditText>(R.id.note_input).text.toString())
    }

    /** The practice grants the past medical history but has no such questionnaire: the server refuses it. */
    @Test
    fun aSectionThePracticeHasNotSetUpShowsTheRefusal() {
        val menu = openSection(R.id.past_medical)
        // Waits for loading to end and for more than the title to be drawn, so that the snackbar
        // has appeared before the checks.
        idleUntil { menu.findViewById<View>(R.id.progress).visibility == View.GONE && texts(menu.window.decorView).size > 1 }
        assertEquals(0, recyclerIn(menu.window.decorView)!!.adapter!!.itemCount)
        // The refusal is shown as the server's HTTP status line.
        assertEquals("HTTP 404 Not Found", menu.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }
}
