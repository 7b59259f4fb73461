/*
 * Robolectric tests that run the online check-in of task 8101 against two local servers:
 * PracticeServer on port 8080 and a payment CheckoutServer. HTTPS traffic is routed to the
 * checkout server through the https.proxyHost and https.proxyPort system properties. Each screen
 * is built from the intent TestDevice reports as started, and build checks it is the screen the
 * test expects. Child results are handed back by hand with receiveResult, pausing the parent while
 * a child is up and resuming it after. The tests then check the task sections, consents, payments
 * and arrivals the server recorded.
 */
package com.draveno.patientportal.features.onlinecheckin

import adyen.CheckoutServer
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.adyen.checkout.dropin.ui.DropInActivity
import com.adyen.checkout.dropin.ui.base.BaseComponentDialogFragment
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.fragments
import com.draveno.patientportal.TestDevice.recyclerIn
import com.draveno.patientportal.TestDevice.texts
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.chiefcomplaints.ui.ChiefComplaintLandingPageActivity
import com.draveno.patientportal.features.chiefcomplaints.ui.ChiefComplaintListActivity
import com.draveno.patientportal.features.chiefcomplaints.ui.HpiQuestionsActivity
import com.draveno.patientportal.features.customclipboard.CustomClipboardActivity
import com.draveno.patientportal.features.login.activities.LoginActivity
import com.draveno.patientportal.features.login.activities.SplashActivity
import com.draveno.patientportal.features.medicalIntake.activities.MedicalIntakeLandingPageActivity
import com.draveno.patientportal.features.medicalIntake.activities.MedicalIntakeSummaryActivity
import com.draveno.patientportal.features.onlinecheckin.activities.NotifyArrivalActivity
import com.draveno.patientportal.features.onlinecheckin.activities.NotifyArrivalConfirmationActivity
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInActivity
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInCompletionPageActivity
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInLandingPageActivity
import com.draveno.patientportal.features.payments.PaymentDropInService
import com.draveno.patientportal.features.telehealth.activities.SignConsentActivity
import com.draveno.patientportal.features.telehealth.activities.SignWaiverActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import practiceserver.PracticeServer
import java.util.TimeZone

/**
 * Jobs 21-23: Jane's open check-in task (8101) - the check-in steps, the medical intake and the
 * chief complaint with its questions, then her arrival - each recorded by the practice server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class OnlineCheckInTest {

    /**
     * A fresh pair of servers per test, since JUnit creates a new instance of the class for each
     * test method.
     */
    private val server = PracticeServer()
    private val adyen = CheckoutServer()
    /**
     * The getter looks the task up again on each use, so status checks see the server's current
     * state rather than a copy taken at start.
     */
    private val task get() = server.data().checkInTask(8101)

    @Before
    fun startServer() {
        TestDevice.prepare()
        server.start(8080)
        server.data().setFeatureFlag("CUSTOM_CLIPBOARD_POCKET_PATIENT", "PATIENT_PORTAL", true)
        adyen.start(CheckoutServer.DEFAULT_PORT)
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", CheckoutServer.DEFAULT_PORT.toString())
    }

    /**
     * The properties are cleared first so later tests in the same JVM do not route HTTPS to a
     * proxy port that is about to close.
     */
    @After
    fun stopServers() {
        System.clearProperty("https.proxyHost")
        System.clearProperty("https.proxyPort")
        adyen.stop()
        server.stop()
    }

    /**
     * Polls in 20 ms steps for at most ms milliseconds; callers pass 1000 with a false condition
     * just to let the main looper run.
     */
    private fun idleUntil(ms: Long = 15000, condition: () -> Boolean) = TestDevice.idleUntil(ms, 20, condition)

    /**
     * The default argument is evaluated on each call, taking the next started intent. The
     * assertion fails with both class names when the app opened a different screen than expected,
     * instead of failing later inside setup.
     */
    private fun <T : Activity> build(screen: Class<T>, intent: Intent? = TestDevice.nextStarted(15000, 20)): ActivityController<T> {
        assertEquals(screen.name, intent?.component?.className)
        return Robolectric.buildActivity(screen, intent).setup()
    }

    /**
     * Same as build, for callers that need only the activity and not its controller.
     */
    private fun <T : Activity> open(screen: Class<T>, intent: Intent? = TestDevice.nextStarted(15000, 20)): T = build(screen, intent).get()

    /** Signs in, opens the home screen and the to-do task, as far as it has come. */
    private fun openToDo() {
        // The first to-do item is the open check-in task; tapping it opens the screen for
        // whichever section the task has reached.
        val home = TestDevice.openHome()
        val todo = home.findViewById<View>(R.id.todo_list).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_of_items)
        idleUntil { todo.childCount > 0 }
        todo.getChildAt(0).performClick()
    }

    /** The check-in wizard from its landing page, with the page shown. */
    private fun beginCheckIn(landing: OnlineCheckInLandingPageActivity): ActivityController<OnlineCheckInActivity> {
        // The wizard is built from the intent this click starts. The 1000 ms idle lets its first
        // page and its data load before anything reads it.
        landing.findViewById<Button>(R.id.beginCheckInButton).performClick()
        val controller = build(OnlineCheckInActivity::class.java)
        idleUntil(1000) { false }
        return controller
    }

    /**
     * Picks the first resumed fragment that has a view, the page the wizard is showing.
     */
    private fun page(activity: androidx.fragment.app.FragmentActivity): View =
        fragments(activity.supportFragmentManager.fragments).first { it.isResumed && it.view != null }.requireView()

    /** Presses [next] and waits for the following page of [activity]. */
    private fun turn(activity: androidx.fragment.app.FragmentActivity, next: Button) {
        // The shown page is compared by identity, so the wait ends only when a different
        // fragment's view is on screen, not when the same one redraws.
        val shown = page(activity)
        press(next)
        idleUntil { page(activity) !== shown }
    }

    /** Row [index] of the first list on the page, once the list has it. */
    private fun row(activity: androidx.fragment.app.FragmentActivity, index: Int): View {
        // Waits until the first list on the page has more than index rows, since rows arrive after
        // the server answers.
        idleUntil { (recyclerIn(page(activity))?.childCount ?: 0) > index }
        return recyclerIn(page(activity))!!.getChildAt(index)
    }

    /** Presses [button] once it is enabled (the answer that enables it may still be on its way). */
    private fun press(button: Button) {
        // Waits for the button to be enabled; the assertion then fails with the button's text as
        // its message if it never is.
        idleUntil { button.isEnabled }
        assertTrue(button.text.toString(), button.isEnabled)
        button.performClick()
        idleUntil(1000) { false }
    }

    /**
     * Opens the consent in the given row and pauses the wizard while the signature screen is up,
     * so a later resume runs its resume step again, as on a device.
     */
    private fun consentScreen(controller: ActivityController<OnlineCheckInActivity>, row: Int): Pair<SignConsentActivity, Intent> {
        row(controller.get(), row).performClick()
        val intent = TestDevice.nextStarted(15000, 20)!!
        controller.pause()
        val sign = open(SignConsentActivity::class.java, intent)
        idleUntil { sign.findViewById<Button>(R.id.signButton).isEnabled }
        return sign to intent
    }

    private fun statusOf(consent: View) = consent.findViewById<TextView>(R.id.sign_status_text).text.toString()

    /**
     * Gives the texts of the latest dialog only while it is showing; no dialog, or a dismissed
     * one, gives an empty list.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()

    @Test
    fun checkInFromTheTextedLinkRecordsEachStep() {
        // The practice address is stored under the same username the link carries before the link
        // is opened.
        PreferenceUtils.addToStringSet(RuntimeEnvironment.getApplication(), "jsmith", "http://127.0.0.1:8080/")
        // Splash is started with the texted link as a view intent; it routes to login, which signs
        // in with surname and date of birth.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(
            "https://127.0.0.1:8080/ema/pocket-patient/online-check-in?token=SMS-JSMITH-2026&targetUrl=127.0.0.1:8080&username=jsmith"))).setup()
        val login = open(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.username_edit_text).setText("Smith")
        login.findViewById<EditText>(R.id.dob_edit_text).setText("04/12/1985")
        login.findViewById<Button>(R.id.sign_in_button).performClick()
        open(HomePortalActivity::class.java)
        val controller = beginCheckIn(open(OnlineCheckInLandingPageActivity::class.java))
        val checkIn = controller.get()
        val next = checkIn.findViewById<Button>(R.id.next)

        // Demographics: Next waits for the patient's answer.
        assertFalse(next.isEnabled)
        // The first choice on the demographics page enables Next.
        page(checkIn).findViewById<ViewGroup>(R.id.rounded_item_selection_view).getChildAt(0).performClick()
        turn(checkIn, next)
        // Insurance: the patient confirms the policy on file.
        page(checkIn).findViewById<View>(R.id.optionYes).performClick()
        // The server must record the policy as confirmed before Next is pressed.
        idleUntil { server.checkIn().insurances(1001)[0].patientReportedInvalid == false }
        turn(checkIn, next)
        // The pharmacy page waits for the pharmacy on file to load.
        idleUntil { texts(page(checkIn)).contains("Springfield Family Pharmacy") }
        turn(checkIn, next)
        // Consents: each one signed on the signature screen; Next waits for all of them.
        assertFalse(next.isEnabled)
        // The time zone moves five hours on before the second consent is signed: each row keeps its date.
        val deviceZone = TimeZone.getDefault()
        val signedOn = mutableListOf<String>()
        // Two consents: row 0 is signed in the device's zone, row 1 after the zone moves five
        // hours on.
        for (row in 0..1) {
            if (row == 1) TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"))
            // Each consent is signed in two screens: the consent screen's sign button opens the
            // waiver with its drawing canvas.
            val (sign, signIntent) = consentScreen(controller, row)
            sign.findViewById<Button>(R.id.signButton).performClick()
            val waiverIntent = TestDevice.nextStarted(15000, 20)!!
            val waiver = open(SignWaiverActivity::class.java, waiverIntent)
            val canvas = waiver.findViewById<View>(R.id.canvas_view)
            // One stroke as down, move and up events 10 ms apart, at (20,20), (80,40) and
            // (140,60), so the canvas has a signature to save.
            val t = SystemClock.uptimeMillis()
            for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
                canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 20f + 60 * i, 20f + 20 * i, 0))
            }
            waiver.findViewById<Button>(R.id.done).performClick()
            // The waiver's result goes to the consent screen, which then finishes, and the consent
            // screen's result goes to the wizard; both are passed by hand.
            shadowOf(sign).receiveResult(waiverIntent, shadowOf(waiver).resultCode, shadowOf(waiver).resultIntent)
            idleUntil { sign.isFinishing }
            shadowOf(checkIn).receiveResult(signIntent, shadowOf(sign).resultCode, null)
            controller.resume()
            idleUntil(1000) { false }
            // The row's status is read right after signing, in the zone that was current then.
            signedOn += statusOf(this.row(checkIn, row))
        }
        // The device zone is put back before the rows are read again.
        TimeZone.setDefault(deviceZone)
        // Each row reads the same as when it was signed, and the two differ, so a row keeps the
        // status it got when signed and is not redrawn in the current zone.
        assertEquals(signedOn, (0..1).map { statusOf(row(checkIn, it)) })
        assertEquals(2, signedOn.distinct().size)
        // The server holds both consents, 4401 then 4402, as signed and with a signature.
        assertEquals(listOf(4401, 4402), server.checkIn().consentAnswers().filter { it.signed && it.signature.isNotEmpty() }.map { it.consentId })
        turn(checkIn, next)

        // Copay: the card is refused; only a test can make the payment service approve it.
        assertTrue(texts(page(checkIn)).containsAll(listOf("\$25.00", "\$170.50")))
        page(checkIn).findViewById<Button>(R.id.beginPaymentButton).performClick()
        val dropInIntent = TestDevice.nextStarted(15000, 20)!!
        // The drop-in binds to PaymentDropInService; the service is created here and its binder
        // registered with the shadow application so that bind call succeeds.
        val service = Robolectric.buildService(PaymentDropInService::class.java).create().get()
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(RuntimeEnvironment.getApplication(), PaymentDropInService::class.java), service.onBind(null))
        controller.pause()
        val dropIn = open(DropInActivity::class.java, dropInIntent)
        // The drop-in's dialog lists payment methods; the card form opens from the row whose texts
        // contain Credit Card.
        idleUntil { dialogText().contains("Credit Card") }
        val methods = recyclerIn(ShadowDialog.getLatestDialog().window!!.decorView)!!
        (0 until methods.childCount).map { methods.getChildAt(it) }.first { texts(it).contains("Credit Card") }.performClick()
        // The card form is ready once it shows a button whose text starts with Pay and a dollar
        // sign.
        val payable = { dialogText().any { it.startsWith("Pay \$") } }
        idleUntil(condition = payable)
        val form = ShadowDialog.getLatestDialog().window!!.decorView
        form.findViewById<EditText>(com.adyen.checkout.card.R.id.editText_cardNumber).setText("4111 1111 1111 1111")
        form.findViewById<EditText>(com.adyen.checkout.card.R.id.editText_expiryDate).setText("03/30")
        form.findViewById<EditText>(com.adyen.checkout.card.R.id.editText_securityCode).setText("737")
        form.findViewById<EditText>(com.adyen.checkout.card.R.id.editText_cardHolder).setText("Jane Smith")
        // Pay is pressed only after the card component reports its state as valid, so the request
        // is built from complete card data.
        val card = fragments(dropIn.supportFragmentManager.fragments).filterIsInstance<BaseComponentDialogFragment>().single().component
        idleUntil { card.state?.isValid == true }
        form.findViewById<Button>(com.adyen.checkout.dropin.R.id.payButton).performClick()
        // The server refuses the first attempt. Setting approvePayments makes it accept the next
        // one, and the error dialog's positive button returns to the form.
        idleUntil { dialogText().contains("Your payment was declined by the card issuer.") }
        server.billing().approvePayments = true
        TestDevice.positiveButton().performClick()
        idleUntil(condition = payable)
        form.findViewById<Button>(com.adyen.checkout.dropin.R.id.payButton).performClick()
        idleUntil { dropIn.isFinishing }
        // Dismisses any dialog the drop-in leaves showing, then hands its result to the wizard and
        // resumes it.
        ShadowDialog.getLatestDialog()?.dismiss()
        shadowOf(checkIn).receiveResult(dropInIntent, shadowOf(dropIn).resultCode, shadowOf(dropIn).resultIntent)
        controller.resume()
        idleUntil { texts(page(checkIn)).contains("Thank you for your payment") }
        assertTrue(texts(page(checkIn)).contains("Thank you for your payment"))
        // Two payments are recorded, the refused one and then the accepted one, each for 170.5.
        assertEquals(listOf("FAILED", "ACCEPTED"), server.billing().payments().map { it.status })
        assertEquals(listOf(170.5, 170.5), server.billing().payments().map { it.amount })

        // The last Next ends the check-in section and opens the medical intake: section 0 is
        // COMPLETE and section 1 IN_PROGRESS.
        press(next)
        open(MedicalIntakeLandingPageActivity::class.java)
        assertEquals(listOf("COMPLETE", "IN_PROGRESS"), task.sections.take(2).map { it.status })
    }

    /** A policy the patient says is wrong is recorded, and the copay waits for the front desk: no payment step. */
    @Test
    fun aWrongInsuranceLeavesOutThePayment() {
        // Only the insurance and pharmacy subsections are kept, so the wizard has just those two
        // pages.
        task.sections[0].subSections.retainAll(listOf("INSURANCE", "PHARMACY"))
        openToDo()
        val checkIn = beginCheckIn(open(OnlineCheckInLandingPageActivity::class.java)).get()
        // Answering No is stored as patientReportedInvalid and shows the front-desk message.
        page(checkIn).findViewById<View>(R.id.optionNo).performClick()
        idleUntil { server.checkIn().insurances(1001)[0].patientReportedInvalid == true }
        assertTrue(texts(page(checkIn)).contains("Please update your insurance information with the front desk."))
        turn(checkIn, checkIn.findViewById(R.id.next))
        // Next on the pharmacy page ends the section without a payment step, so the server records
        // no payments.
        press(checkIn.findViewById(R.id.next))
        open(MedicalIntakeLandingPageActivity::class.java)
        assertEquals("COMPLETE", task.sections[0].status)
        assertTrue(server.billing().payments().isEmpty())
    }

    /** Declining a consent is recorded, and the code then signs the patient out. */
    @Test
    fun decliningAConsentSignsThePatientOut() {
        // Only the consents subsection is kept, so the first page of the wizard lists the
        // consents.
        task.sections[0].subSections.retainAll(listOf("CONSENTS"))
        openToDo()
        val (sign, _) = consentScreen(beginCheckIn(open(OnlineCheckInLandingPageActivity::class.java)), 0)
        sign.findViewById<Button>(R.id.declineButton).performClick()
        // Declining shows a dialog; its positive button leads to the login screen.
        idleUntil { dialogText().isNotEmpty() }
        TestDevice.positiveButton().performClick()
        open(LoginActivity::class.java)
        // One answer is recorded, for consent 4401 and not signed, and the section stays
        // IN_PROGRESS.
        assertEquals(listOf(4401 to false), server.checkIn().consentAnswers().map { it.consentId to it.signed })
        assertEquals("IN_PROGRESS", task.sections[0].status)
    }

    @Test
    fun medicalIntakeFromTheHomeToDo() {
        // With section 0 marked COMPLETE, the to-do opens at the medical intake.
        task.sections[0].status = "COMPLETE"
        openToDo()
        open(MedicalIntakeLandingPageActivity::class.java).findViewById<Button>(R.id.reviewMedicalInfoButton).performClick()
        val summaryController = build(MedicalIntakeSummaryActivity::class.java)
        val summary = summaryController.get()
        // The summary's cards can be read once its loading container is gone.
        idleUntil { summary.findViewById<View>(R.id.loadingContainer).visibility == View.GONE }
        val cards = summary.findViewById<ViewGroup>(R.id.cardContainer)
        // Finds the first card whose texts include the given title.
        fun card(title: String) = (0 until cards.childCount).map { cards.getChildAt(it) }.first { texts(it).contains(title) }
        idleUntil { texts(cards).contains("Gynecologic history") }
        assertTrue(texts(card("Medications")).contains("Doxycycline Hyclate | Capsule 100 Mg • Doxycycline hyclate"))
        assertTrue(texts(card("Obstetric history")).contains("Past pregnancies"))

        // The gynecologic questionnaire, page by page; the answer shows on its card.
        card("Gynecologic history").findViewById<Button>(R.id.updateButton).performClick()
        // The summary is paused while the questionnaire is up, so resuming it later reloads the
        // cards.
        summaryController.pause()
        val questions = open(CustomClipboardActivity::class.java)
        idleUntil(1000) { false }
        val next = questions.findViewById<Button>(R.id.next)
        // Next leads from the first questionnaire page to the one with the question in row 0; its
        // positive answer makes Next read Done.
        turn(questions, next)
        row(questions, 0).findViewById<View>(R.id.positiveButton).performClick()
        assertEquals("Done", next.text.toString())
        press(next)
        // Done asks for confirmation; after it the questionnaire finishes.
        TestDevice.positiveButton().performClick()
        idleUntil { questions.isFinishing }
        // The server stores the answer as the string true, under patient 1001, section GYN_HISTORY
        // and question HPV_VACCINE.
        assertEquals("true", server.clipboard().answer(1001, "GYN_HISTORY", "HPV_VACCINE"))
        summaryController.resume()
        idleUntil { texts(card("Gynecologic history")).contains("HPV vaccine") }

        // The summary's action button ends the intake, and section 1 is recorded as COMPLETE.
        summary.findViewById<Button>(R.id.summaryActionButton).performClick()
        open(ChiefComplaintLandingPageActivity::class.java)
        assertEquals("COMPLETE", task.sections[1].status)
    }

    @Test
    fun chiefComplaintAnswersThenArrival() {
        // Both earlier sections are marked COMPLETE, so the to-do opens at the chief complaint.
        task.sections.take(2).forEach { it.status = "COMPLETE" }
        openToDo()
        open(ChiefComplaintLandingPageActivity::class.java).findViewById<Button>(R.id.chiefComplaintContinueButton).performClick()
        val list = open(ChiefComplaintListActivity::class.java)
        idleUntil { (recyclerIn(list.window.decorView)?.childCount ?: 0) == 5 }
        assertFalse(list.findViewById<Button>(R.id.ccNextButton).isEnabled)
        // Of the five complaints, row 4 is the one sent as Rash.
        recyclerIn(list.window.decorView)!!.getChildAt(4).findViewById<View>(R.id.chiefComplaintCheckBox).performClick()
        press(list.findViewById(R.id.ccNextButton))

        val hpi = open(HpiQuestionsActivity::class.java)
        idleUntil(1000) { false }
        val next = hpi.findViewById<Button>(R.id.nextButton)
        // The two required questions hold Next back until answered; the others can be skipped.
        assertFalse(next.isEnabled)
        // The first required answer is row 2 of page 1; the second is entry 2 of the weeks spinner
        // on page 2.
        row(hpi, 2).findViewById<View>(R.id.checkBoxSelectAnswer).performClick()
        turn(hpi, next)
        assertFalse(next.isEnabled)
        page(hpi).findViewById<Spinner>(R.id.weeksSpinner).setSelection(2)
        // Two pages plus seven more turns reach page 9, where Next reads Save.
        repeat(7) { turn(hpi, next) }
        assertEquals("Save", next.text.toString())
        press(next)

        val completion = open(OnlineCheckInCompletionPageActivity::class.java)
        // Only the two answered questions are sent with the complaint.
        val sent = server.checkIn().complaintsSent().single()
        assertEquals("Rash" to listOf("Where on your body is it? Arms", "How long have you had it? 2 weeks"), sent.complaint to sent.answers)
        // Completing check-in opens the arrival screen; its button records an arrival for task
        // 8101, after which the task's state is COMPLETE.
        completion.findViewById<Button>(R.id.completeCheckInButton).performClick()
        open(NotifyArrivalActivity::class.java).findViewById<Button>(R.id.imHereButton).performClick()
        open(NotifyArrivalConfirmationActivity::class.java)
        assertEquals(listOf(8101), server.checkIn().arrivals().map { it.taskId })
        assertEquals("COMPLETE", task.state)
    }
}
