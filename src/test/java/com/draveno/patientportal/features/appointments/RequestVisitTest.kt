/*
 * Signs in against a local practice server, walks the visit-request wizard step by step, and
 * checks what the server received and what is kept after rating. The wizard is one activity whose
 * Next button advances its steps. Views are read after idling the main looper. The visit-type
 * screen is reached by having InteractionHandler update telehealth availability from a bare host
 * activity. The intent it starts is rebuilt with Robolectric, and so is the wizard that follows.
 */
package com.draveno.patientportal.features.appointments

import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.idleUntil
import com.draveno.patientportal.TestDevice.login
import com.draveno.patientportal.TestDevice.nextStarted
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.view.ViewGroup
import com.draveno.patientportal.core.utils.PreferenceUtils
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.R
import com.draveno.patientportal.features.appointments.activity.RequestAppointmentActivity
import com.draveno.patientportal.features.appointments.activity.SelectVisitTypeActivity
import interaction.InteractionHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import practiceserver.PracticeServer

/** A signed-in patient requests an office visit; the request reaches the practice; then she rates it. */
@RunWith(RobolectricTestRunner::class)
class RequestVisitTest {

    private val server = PracticeServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        TestDevice.prepare()
        server.start(8080)
        login()
        // Takes login's started intent off the queue, so the next nextStarted returns the
        // visit-type screen's intent.
        nextStarted()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun officeVisitRequestReachesThePractice() {
        // A bare Activity gives InteractionHandler a context. The intent it starts is the one read
        // on the next line.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        InteractionHandler().updateTelehealthAvailability(true, host)
        val visitType = Robolectric.buildActivity(SelectVisitTypeActivity::class.java, nextStarted()).setup().get()
        visitType.findViewById<android.view.View>(R.id.office_card).performClick()
        val wizard = Robolectric.buildActivity(RequestAppointmentActivity::class.java, nextStarted()).setup().get()
        val next = wizard.findViewById<Button>(R.id.next)

        idleUntil { wizard.findViewById<EditText>(R.id.input_reason_text) != null }
        // A blank reason keeps the request from going on.
        wizard.findViewById<EditText>(R.id.input_reason_text).setText("   ")
        ShadowLooper.idleMainLooper()
        assertFalse(next.isEnabled)
        wizard.findViewById<EditText>(R.id.input_reason_text).setText("Rash on the left arm")
        ShadowLooper.idleMainLooper()
        next.performClick()
        val providers = wizard.findViewById<RecyclerView>(R.id.providers_list)
        idleUntil { providers.childCount > 0 }
        // Ticks the first provider row. This is the provider whose id is asserted below.
        providers.getChildAt(0).findViewById<android.view.View>(R.id.check_item_name).performClick()
        next.performClick()
        ShadowLooper.idleMainLooper()
        val monday = wizard.findViewById<android.view.View>(R.id.monday_card)
        monday.performClick()
        // The checked card's label stays readable on the card's colour.
        assertNotEquals((monday.findViewById<android.view.View>(R.id.card_view).background as ColorDrawable).color,
            monday.findViewById<TextView>(R.id.text_view).currentTextColor)
        next.performClick()
        ShadowLooper.idleMainLooper()
        wizard.findViewById<android.view.View>(R.id.morning_card).performClick()
        next.performClick()
        // Submitting is asynchronous, so patient 1001's visit requests on the server are polled.
        idleUntil { server.data().visitRequests(1001).isNotEmpty() }

        val request = server.data().visitRequests(1001).single()
        // The first provider listed: the stand-in lists staff by name, Ortiz (203) first.
        assertEquals(203, request.providerId)
        // Weekdays are sent as upper-case names. Only Monday was picked.
        assertEquals(listOf("MONDAY"), request.weekdays)
        assertEquals("MORNING", request.timeOfDay)

        // After the practice's answer, Jane is asked to rate the request; her answer is kept
        // for this practice, and the wizard closes.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sent = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Confirming the request's answer dialog leads to the rating dialog checked next.
        sent.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val rating = ShadowDialog.getLatestDialog()
        // The rating dialog is recognised by its title string.
        assertEquals(app.getString(R.string.rating_appointment_question), rating.findViewById<TextView>(R.id.title_text).text.toString())
        // Clicks the fifth child of the rating bar before submitting.
        rating.findViewById<ViewGroup>(R.id.ratingBar).getChildAt(4).performClick()
        rating.findViewById<Button>(R.id.action_button).performClick()
        // The feature key must now be in the set stored under the practice's host and port,
        // compared without case.
        assertTrue(PreferenceUtils.setContainsIgnoreCase(app, "127.0.0.1:8080", "feature_rating_appointment_request"))
        assertTrue(wizard.isFinishing)
    }
}
