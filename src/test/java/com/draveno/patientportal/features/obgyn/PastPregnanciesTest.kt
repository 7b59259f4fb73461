/*
 * Robolectric tests that drive the past-pregnancy screens against a local PracticeServer on port
 * 8080. Each test signs in through TestDevice and walks My Health, the obstetric history menu and
 * the pregnancy list, building each next activity from the intent TestDevice reports as started.
 * Results flow back by hand: a child screen's result code and intent are handed to its parent with
 * shadowOf(...).receiveResult before the parent is checked. Every test checks both what the
 * screens show and what the server stored for patient 1001.
 */
package com.draveno.patientportal.features.obgyn

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.fragments
import com.draveno.patientportal.TestDevice.recyclerIn
import com.draveno.patientportal.TestDevice.texts
import com.draveno.patientportal.features.customclipboard.CustomClipboardSubSectionMenuActivity
import com.draveno.patientportal.features.myhealth.fragments.MyHealthFragment
import com.draveno.patientportal.features.obgyn.ui.AddBabyActivity
import com.draveno.patientportal.features.obgyn.ui.AddPastPregnancyActivity
import com.draveno.patientportal.features.obgyn.ui.EditPregnancyActivity
import com.draveno.patientportal.features.obgyn.ui.PastPregnanciesListActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import practiceserver.PracticeServer

/**
 * An OB/GYN practice; Jane opens her obstetric history from My Health, adds a delivery
 * with its baby, removes a pregnancy she entered by mistake, or tells she has never been pregnant.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class PastPregnanciesTest {

    /**
     * JUnit builds a fresh instance of the class for each test method, so each test gets its own
     * server and its own stored pregnancies.
     */
    private val server = PracticeServer()
    /**
     * Assigned only inside openPastPregnancies, so reading it before that call throws.
     */
    private lateinit var menu: CustomClipboardSubSectionMenuActivity

    /**
     * The three flags are switched on for the PATIENT_PORTAL scope before any test opens a screen,
     * so the app reads them as on from its first request.
     */
    @Before
    fun startServer() {
        TestDevice.prepare()
        server.start(8080)
        for (flag in listOf("CUSTOM_CLIPBOARD_POCKET_PATIENT", "CUSTOM_CLIPBOARD_OBGYN_HISTORY", "OB_GYN")) {
            server.data().setFeatureFlag(flag, "PATIENT_PORTAL", true)
        }
    }

    /**
     * Stopping the server after every test leaves port 8080 free for the next test's start call.
     */
    @After
    fun stopServer() = server.stop()

    /**
     * Polls the condition in 20 ms steps for at most 15000 ms, letting the main looper and server
     * answers run between checks.
     */
    private fun idleUntil(condition: () -> Boolean) = TestDevice.idleUntil(15000, 20, condition)

    /**
     * The condition is always false, so this never ends early: it just runs queued work for the
     * whole 500 ms so a click's effects can settle.
     */
    private fun idle() = TestDevice.idleUntil(500, 20) { false }

    /**
     * Takes the first RecyclerView under the window's decor view; the !! makes a screen without
     * one fail at once rather than later on a null.
     */
    private fun rows(activity: Activity) = recyclerIn(activity.window.decorView)!!

    /** Signs in and opens My Health, the obstetric history and its past pregnancies. */
    private fun openPastPregnancies(): PastPregnanciesListActivity {
        // Selecting the My Health item commits its fragment later, so the next step waits until a
        // MyHealthFragment exists and has a view before clicking its ob_history entry.
        val home = TestDevice.openHome()
        home.findViewById<BottomNavigationView>(R.id.navigation_bar).selectedItemId = R.id.myHealthFragment
        idleUntil { fragments(home.supportFragmentManager.fragments).any { it is MyHealthFragment && it.view != null } }
        fragments(home.supportFragmentManager.fragments).filterIsInstance<MyHealthFragment>().single()
            .requireView().findViewById<View>(R.id.ob_history).performClick()
        // The menu is built from the intent the ob_history click started, then waits for its two
        // rows before reading them.
        menu = Robolectric.buildActivity(CustomClipboardSubSectionMenuActivity::class.java, TestDevice.nextStarted(15000, 20)).setup().get()
        idleUntil { rows(menu).childCount == 2 }
        // The texts come back in screen order: the menu title, then each row's title followed by
        // its action label.
        assertEquals(listOf("Obstetric history", "Past pregnancies", "Review", "Other", "Review"), texts(menu.window.decorView))
        // Row 0 is the past-pregnancies row; its action starts the list screen that is built and
        // returned next.
        rows(menu).getChildAt(0).findViewById<View>(R.id.sub_section_action).performClick()
        return Robolectric.buildActivity(PastPregnanciesListActivity::class.java, TestDevice.nextStarted(15000, 20)).setup().get()
    }

    /** The view of the step the add-pregnancy flow shows. */
    private fun step(activity: FragmentActivity) = fragments(activity.supportFragmentManager.fragments).last { it.isResumed }.requireView()

    /**
     * Works on the latest dialog, so it must run right after the click that opens the date picker.
     * DatePickerDialog months are zero-based: month 7 is shown and saved as month 8.
     */
    private fun pickDate(year: Int, month: Int, day: Int) {
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(year, month, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * The server starts with two pregnancies for patient 1001: a miscarriage and a delivery with
     * one baby. The new delivery walks the type, details, babies and complications steps and is
     * saved as a third.
     */
    @Test
    fun aDeliveryWithItsBabyIsAdded() {
        val list = openPastPregnancies()
        idleUntil { rows(list).childCount == 2 }
        // The list shows the miscarriage first.
        assertEquals("Miscarriage in 2019", rows(list).getChildAt(0).findViewById<android.widget.TextView>(R.id.titleTV).text)
        assertTrue(texts(rows(list).getChildAt(1)).contains("Lily 7 lb 4 oz (Vaginal delivery)"))

        list.findViewById<View>(R.id.addPregnancyBtn).performClick()
        val addIntent = TestDevice.nextStarted(15000, 20)
        val add = Robolectric.buildActivity(AddPastPregnancyActivity::class.java, addIntent).setup().get()
        val next = add.findViewById<Button>(R.id.nextButton)
        val types = add.findViewById<RecyclerView>(R.id.pregnancyTypeRecyclerView)
        // Next stays disabled until a type is chosen; type 0 is the one that leads to the delivery
        // date, gestational age and baby steps that follow.
        idleUntil { types.childCount == 5 }
        assertFalse(next.isEnabled)
        types.getChildAt(0).findViewById<View>(R.id.radioButtonSelectAnswer).performClick()
        idle()
        next.performClick()
        idle()

        // The delivery date and the gestational age are required.
        var page = step(add)
        // Next is the activity's own button, shared by every step, so the same reference is
        // checked on each page.
        assertFalse(next.isEnabled)
        page.findViewById<View>(R.id.dateInputTextView).performClick()
        pickDate(2021, 7, 3)
        // Entry 4 of the gestational-age spinner is picked, together with the place, before Next
        // is checked as enabled.
        page.findViewById<Spinner>(R.id.gestationalAgeSpinner).setSelection(4)
        page.findViewById<EditText>(R.id.deliveryPlaceTextInput).setText("Lakeside Birth Center")
        idle()
        assertTrue(next.isEnabled)
        next.performClick()
        idle()

        // A delivery needs its baby, and a baby its mode of delivery.
        assertFalse(next.isEnabled)
        step(add).findViewById<View>(R.id.addBabyBtn).performClick()
        // The !! matters because receiveResult below needs the very intent the baby screen was
        // started with.
        val babyIntent = TestDevice.nextStarted(15000, 20)!!
        val baby = Robolectric.buildActivity(AddBabyActivity::class.java, babyIntent).setup().get()
        idle()
        assertFalse(baby.findViewById<View>(R.id.saveButton).isEnabled)
        baby.findViewById<EditText>(R.id.nameEditText).setText("Noah")
        // Mode entry 3 is what the step shows as Cesarean section in the check below.
        baby.findViewById<Spinner>(R.id.modeOfDeliverySpinner).setSelection(3)
        idle()
        baby.findViewById<View>(R.id.saveButton).performClick()
        // Robolectric does not return the baby screen's result to the add flow on its own, so it
        // is passed back by hand; without this the baby never reaches the step.
        shadowOf(add).receiveResult(babyIntent, shadowOf(baby).resultCode, shadowOf(baby).resultIntent)
        idle()
        assertTrue(texts(step(add)).containsAll(listOf("Noah", "Delivery: Cesarean section")))
        next.performClick()
        idle()

        val complications = add.findViewById<RecyclerView>(R.id.complicationsRV)
        // Five complications are listed; row 1 is the one the server then stores as Preeclampsia.
        idleUntil { complications.childCount == 5 }
        complications.getChildAt(1).findViewById<View>(R.id.checkBoxSelectAnswer).performClick()
        next.performClick()
        idle()
        // On the last step Next is labelled Done, and pressing it saves and finishes the add flow.
        assertEquals("Done", next.text.toString())
        next.performClick()
        idleUntil { add.isFinishing }

        // The new delivery is the first entry the server keeps for patient 1001, with its baby and
        // its complication.
        val saved = server.pregnancies().pregnancies(1001)[0]
        assertEquals("Delivery on 8/3/2021", saved.get("title").asString)
        assertEquals("Noah", saved.getAsJsonArray("babies")[0].asJsonObject.get("babyName").asString)
        assertEquals("Preeclampsia", saved.getAsJsonArray("complications")[0].asJsonObject.get("label").asString)
        // The list reloads only once the add flow's result reaches it; after that it has three
        // rows.
        shadowOf(list).receiveResult(addIntent, shadowOf(add).resultCode, null)
        idleUntil { rows(list).childCount == 3 }
        assertTrue(texts(rows(list)).containsAll(listOf("Delivery on 8/3/2021", "Noah (Cesarean section)")))
    }

    /**
     * The miscarriage in row 0 is opened for editing and removed; only the delivery remains on the
     * server and in the list.
     */
    @Test
    fun aPregnancyEnteredByMistakeIsRemoved() {
        val list = openPastPregnancies()
        idleUntil { rows(list).childCount == 2 }
        rows(list).getChildAt(0).findViewById<View>(R.id.editBtn).performClick()
        val editIntent = TestDevice.nextStarted(15000, 20)
        val edit = Robolectric.buildActivity(EditPregnancyActivity::class.java, editIntent).setup().get()
        val action = edit.findViewById<Button>(R.id.actionButton)
        // The action button stays disabled until edit or remove is chosen; choosing remove
        // relabels it.
        assertFalse(action.isEnabled)
        edit.findViewById<View>(R.id.removeRadioButton).performClick()
        assertEquals("Remove", action.text.toString())
        action.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { edit.isFinishing }

        // The server is checked before the list gets its result, so this tests what was stored,
        // not what is shown.
        assertEquals(listOf("Delivery on 5/14/2016"), server.pregnancies().pregnancies(1001).map { it.get("title").asString })
        shadowOf(list).receiveResult(editIntent, shadowOf(edit).resultCode, null)
        idleUntil { rows(list).childCount == 1 }
        assertEquals("Delivery on 5/14/2016", rows(list).getChildAt(0).findViewById<android.widget.TextView>(R.id.titleTV).text)
    }

    /** The miscarriage page lists each treatment once, also once the screen is built again (a rotation). */
    @Test
    fun treatmentsAreListedOnceAfterTheScreenIsRebuilt() {
        // Opens the add flow and picks type 2, whose next step holds the treatment spinner.
        val list = openPastPregnancies()
        idleUntil { rows(list).childCount == 2 }
        list.findViewById<View>(R.id.addPregnancyBtn).performClick()
        val controller = Robolectric.buildActivity(AddPastPregnancyActivity::class.java, TestDevice.nextStarted(15000, 20)).setup()
        val types = controller.get().findViewById<RecyclerView>(R.id.pregnancyTypeRecyclerView)
        idleUntil { types.childCount == 5 }
        types.getChildAt(2).findViewById<View>(R.id.radioButtonSelectAnswer).performClick()
        idle()
        // The controller is kept so the activity can be recreated; controller.get() then returns
        // the new instance, which is why every later lookup goes through it.
        controller.get().findViewById<Button>(R.id.nextButton).performClick()
        // The blank entry, then no treatment, medication and D&C.
        idleUntil { step(controller.get()).findViewById<Spinner>(R.id.treatmentSpinner)?.adapter?.count == 4 }
        // Recreating runs the same teardown and rebuild as a rotation. If the treatment entries
        // were added again to the existing list, the spinner would hold more than 4.
        controller.recreate()
        idleUntil { step(controller.get()).findViewById<Spinner>(R.id.treatmentSpinner) != null }
        idle()
        // A count of exactly 4 means the rebuilt step holds the blank entry and the three
        // treatments once each.
        assertEquals(4, step(controller.get()).findViewById<Spinner>(R.id.treatmentSpinner).adapter.count)
    }

    /** With the practice's OB enhancements, a patient with no pregnancies listed can say she has never been pregnant. */
    @Test
    fun neverBeenPregnantIsRecorded() {
        // This flag is set under the OBGYN scope, not PATIENT_PORTAL like the flags in
        // startServer.
        server.data().setFeatureFlag("OBGYN_OB_PE_ENHANCEMENTS", "OBGYN", true)
        // With no pregnancies stored for patient 1001 the list is empty, the case in which
        // markNotPregnantLayout is expected to appear.
        server.pregnancies().clear(1001)
        val list = openPastPregnancies()
        val never = list.findViewById<View>(R.id.markNotPregnantLayout)
        idleUntil { never.isShown }
        never.performClick()
        // The choice is recorded, then the list screen finishes with RESULT_OK.
        idleUntil { list.isFinishing }
        assertEquals(true, server.pregnancies().neverPregnant(1001))
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
    }
}
