/*
 * Signs in, opens My Health, and edits the demographics form by first answering that the shown
 * information is not correct. openAndAnswerNo checks that the form starts read-only with save
 * disabled, and that answering No unlocks it. The saved record is then read back from the server
 * and from a reopened screen. A four-digit zip code is refused by the form itself, so the server
 * keeps its seeded value.
 */
package com.draveno.patientportal.features.demographics

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.fragments
import com.draveno.patientportal.features.demographics.activities.DemographicsValidationActivity
import com.draveno.patientportal.features.myhealth.fragments.MyHealthFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import practiceserver.PracticeServer

/**
 * Jane checks her demographics from My Health, says they are not correct, corrects her
 * address and saves it; the form's own checks refuse a malformed zip code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class DemographicsTest {

    private val server = PracticeServer()
    /**
     * Root of the My Health fragment, set in signIn and used to open the demographics screen.
     */
    private lateinit var myHealth: View

    @Before
    fun signIn() {
        TestDevice.prepare()
        server.start(8080)
        val home = TestDevice.openHome()
        home.findViewById<BottomNavigationView>(R.id.navigation_bar).selectedItemId = R.id.myHealthFragment
        // Waits until the fragment exists and has a view before requireView reads it.
        TestDevice.idleUntil(15000, 20) { fragments(home.supportFragmentManager.fragments).any { it is MyHealthFragment && it.view != null } }
        myHealth = fragments(home.supportFragmentManager.fragments).filterIsInstance<MyHealthFragment>().single().requireView()
    }

    @After
    fun stopServer() = server.stop()

    private fun text(screen: DemographicsValidationActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** Opens the demographics and answers that the information is not correct. */
    private fun openAndAnswerNo(): DemographicsValidationActivity {
        myHealth.findViewById<View>(R.id.demographics_item).performClick()
        val screen = Robolectric.buildActivity(DemographicsValidationActivity::class.java, TestDevice.nextStarted(15000, 20)).setup().get()
        // The condition never holds, so the call only lets queued work run for its bound before
        // the checks below.
        TestDevice.idleUntil(500, 20) { false }
        assertFalse(screen.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_save).isEnabled)
        // The fields stay locked until the patient says the information is wrong.
        assertFalse(screen.findViewById<View>(R.id.address_one_layout).isEnabled)
        // Yes, a divider, No.
        val no = screen.findViewById<ViewGroup>(R.id.rounded_item_selection_view).getChildAt(2) as TextView
        assertEquals("No", no.text)
        no.performClick()
        // Answering No is what unlocks the address fields for editing.
        assertTrue(screen.findViewById<View>(R.id.address_one_layout).isEnabled)
        return screen
    }

    private fun save(screen: DemographicsValidationActivity) {
        // Fails early if the form does not consider itself savable, rather than clicking a
        // disabled action.
        assertTrue(screen.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_save).isEnabled)
        screen.findViewById<View>(R.id.action_save).performClick()
    }

    @Test
    fun correctedDemographicsAreSavedAndShownAgain() {
        var screen = openAndAnswerNo()
        assertEquals("18 Elm Street", text(screen, R.id.address_one))
        assertEquals("United States of America", text(screen, R.id.country))
        screen.findViewById<EditText>(R.id.address_one).setText("22 Oak Avenue")
        screen.findViewById<EditText>(R.id.zip_code).setText("07083")
        save(screen)
        // The screen closes only when the save succeeds, so finishing is the signal to read the
        // server.
        TestDevice.idleUntil(15000, 20) { screen.isFinishing }

        val info = server.data().patient(1001).info
        assertEquals("22 Oak Avenue", info.get("street1").asString)
        assertEquals("07083", info.get("zipcode").asString)
        // A field the test never touched must come through the save unchanged.
        assertEquals("555-123-0001", info.get("cellPhoneNumber").asString)
        // A fresh screen shows the stored address, not one left over from the closed screen.
        screen = openAndAnswerNo()
        assertEquals("22 Oak Avenue", text(screen, R.id.address_one))
    }

    @Test
    fun aMalformedZipCodeIsRefused() {
        val screen = openAndAnswerNo()
        // Four digits, one short of the five-digit value that the other test saves.
        screen.findViewById<EditText>(R.id.zip_code).setText("0708")
        save(screen)
        TestDevice.idleUntil(500, 20) { false }
        assertEquals(screen.getString(R.string.invalid_zip_code), screen.findViewById<TextInputLayout>(R.id.zip_code_layout).error)
        // A refused form stays open.
        assertFalse(screen.isFinishing)
        // The seeded zip code is still stored, so nothing was sent.
        assertEquals("07081", server.data().patient(1001).info.get("zipcode").asString)
    }
}
