package com.draveno.patientportal.features.onlinecheckin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.fragments
import com.draveno.patientportal.TestDevice.texts
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.login.activities.LoginActivity
import com.draveno.patientportal.features.login.activities.SplashActivity
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInActivity
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInLandingPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import practiceserver.PracticeServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "h1000dp")
class OnlineCheckInTest {

    private val server = PracticeServer()

    @Before
    fun startServer() {
        TestDevice.prepare()
        server.start(8080)
        PreferenceUtils.addToStringSet(RuntimeEnvironment.getApplication(), "jsmith", "http://127.0.0.1:8080/")
        server.data().setFeatureFlag("CUSTOM_CLIPBOARD_POCKET_PATIENT", "PATIENT_PORTAL", true)
    }

    @After
    fun stopServer() = server.stop()

    private fun idleUntil(ms: Long = 15000, condition: () -> Boolean) = TestDevice.idleUntil(ms, 20, condition)

    private fun <T : Activity> open(screen: Class<T>, intent: Intent? = TestDevice.nextStarted(15000, 20)): T {
        assertEquals(screen.name, intent?.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private val dir = File("target/screens-i15").apply { mkdirs() }
    private fun save(activity: Activity, name: String, withDialog: Boolean = true) {
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && withDialog }
        val view = (dialog?.window ?: activity.window).decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun explore() {
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(
            "https://127.0.0.1:8080/ema/pocket-patient/online-check-in?token=SMS-JSMITH-2026&targetUrl=127.0.0.1:8080&username=jsmith"))).setup()
        val login = open(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.username_edit_text).setText("Smith")
        login.findViewById<EditText>(R.id.dob_edit_text).setText("04/12/1985")
        login.findViewById<Button>(R.id.sign_in_button).performClick()
        open(HomePortalActivity::class.java)
        val landing = open(OnlineCheckInLandingPageActivity::class.java)
        save(landing, "1-landing")
        landing.findViewById<Button>(R.id.beginCheckInButton).performClick()
        val controller = Robolectric.buildActivity(OnlineCheckInActivity::class.java, TestDevice.nextStarted(15000, 20)).setup()
        val checkIn = controller.get()
        idleUntil(1000) { false }
        save(checkIn, "2-demographics")
        val next = checkIn.findViewById<Button>(R.id.next)
        println("NEXT enabled=" + next.isEnabled + " " + next.text)
        val page = { fragments(checkIn.supportFragmentManager.fragments).first { it.isResumed && it.view != null }.requireView() }
        val yes = page().findViewById<ViewGroup>(R.id.rounded_item_selection_view).getChildAt(0) as TextView
        println("YES " + yes.text)
        yes.performClick()
        idleUntil(1000) { false }
        println("NEXT enabled=" + next.isEnabled + " " + next.text)
        next.performClick()
        idleUntil(1000) { false }
        save(checkIn, "3-insurance")
        println("PAGE " + texts(page()))
        page().findViewById<View>(R.id.optionYes).performClick()
        idleUntil(1000) { false }
        println("NEXT enabled=" + next.isEnabled + " " + next.text + " answers=" + server.checkIn().insurances(1001).map { it.patientReportedInvalid })
        next.performClick()
        idleUntil(1000) { false }
        save(checkIn, "4-pharmacy")
        println("PAGE " + texts(page()) + " NEXT enabled=" + next.isEnabled)
        next.performClick()
        idleUntil(1000) { false }
        save(checkIn, "5-consents")
        println("PAGE " + texts(page()) + " NEXT enabled=" + next.isEnabled)
        for (i in 0..1) {
            val rows = TestDevice.recyclerIn(page())!!
            rows.getChildAt(i).performClick()
            val signIntent = TestDevice.nextStarted(15000, 20)!!
            controller.pause()
            val sign = open(com.draveno.patientportal.features.telehealth.activities.SignConsentActivity::class.java, signIntent)
            idleUntil { sign.findViewById<Button>(R.id.signButton).isEnabled }
            save(sign, "6-consent-$i")
            println("SIGN " + texts(sign.window.decorView))
            sign.findViewById<Button>(R.id.signButton).performClick()
            val waiverIntent = TestDevice.nextStarted(15000, 20)!!
            val waiver = open(com.draveno.patientportal.features.telehealth.activities.SignWaiverActivity::class.java, waiverIntent)
            val canvas = waiver.findViewById<View>(R.id.canvas_view)
            val t = android.os.SystemClock.uptimeMillis()
            canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20f, 20f, 0))
            canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 80f, 60f, 0))
            canvas.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 140f, 40f, 0))
            save(waiver, "7-signature-$i")
            println("WAIVER done enabled=" + waiver.findViewById<Button>(R.id.done).isEnabled)
            waiver.findViewById<Button>(R.id.done).performClick()
            org.robolectric.Shadows.shadowOf(sign).receiveResult(waiverIntent, org.robolectric.Shadows.shadowOf(waiver).resultCode, org.robolectric.Shadows.shadowOf(waiver).resultIntent)
            idleUntil { sign.isFinishing }
            org.robolectric.Shadows.shadowOf(checkIn).receiveResult(signIntent, org.robolectric.Shadows.shadowOf(sign).resultCode, null)
            controller.resume()
            idleUntil(1000) { false }
        }
        save(checkIn, "8-consents-signed")
        println("PAGE " + texts(page()) + " NEXT enabled=" + next.isEnabled + " answers " + server.checkIn().consentAnswers().map { it.consentId.toString() + " " + it.signed + " " + it.signature.size })
        next.performClick()
        idleUntil(1000) { false }
        save(checkIn, "9-payment")
        println("PAGE " + texts(page()) + " NEXT enabled=" + next.isEnabled + next.text)
        page().findViewById<Button>(R.id.beginPaymentButton).performClick()
        val dropInIntent = TestDevice.nextStarted(15000, 20)!!
        println("DROPIN " + dropInIntent)
        val service = Robolectric.buildService(com.draveno.patientportal.features.payments.PaymentDropInService::class.java).create().get()
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            android.content.ComponentName(RuntimeEnvironment.getApplication(), com.draveno.patientportal.features.payments.PaymentDropInService::class.java), service.onBind(null))
        controller.pause()
        val dropIn = Robolectric.buildActivity(com.adyen.checkout.dropin.ui.DropInActivity::class.java, dropInIntent).setup().get()
        val dialogText = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty() }
        idleUntil { dialogText().isNotEmpty() }
        println("DIALOG " + dialogText())
        save(dropIn, "10-dropin")
        val state = com.adyen.checkout.card.CardComponentState(com.adyen.checkout.components.model.payments.request.PaymentComponentData<com.adyen.checkout.components.model.payments.request.CardPaymentMethod>().apply {
            paymentMethod = com.adyen.checkout.components.model.payments.request.CardPaymentMethod().apply {
                type = "scheme"
                encryptedCardNumber = "adyenan0_1_1\$test-number"
                encryptedExpiryMonth = "adyenan0_1_1\$test-month"
                encryptedExpiryYear = "adyenan0_1_1\$test-year"
                encryptedSecurityCode = "adyenan0_1_1\$test-cvc"
                holderName = "Jane Smith"
            }
            shopperReference = "1001-31-145.5-5101-25.0"
        }, true, true, com.adyen.checkout.card.data.CardType.VISA, "411111", "1111")
        dropIn.requestPaymentsCall(state)
        idleUntil { dialogText().contains("Your payment was declined by the card issuer.") }
        println("DIALOG " + dialogText() + " " + server.billing().payments().map { it.status + it.amount + it.appointmentId })
        server.billing().approvePayments = true
        dropIn.requestPaymentsCall(state)
        idleUntil { dropIn.isFinishing }
        ShadowDialog.getLatestDialog()?.dismiss()
        org.robolectric.Shadows.shadowOf(checkIn).receiveResult(dropInIntent, org.robolectric.Shadows.shadowOf(dropIn).resultCode, org.robolectric.Shadows.shadowOf(dropIn).resultIntent)
        controller.resume()
        idleUntil(1000) { false }
        save(checkIn, "11-paid", false)
        println("PAGE " + texts(page()) + " NEXT enabled=" + next.isEnabled + next.text + " " + server.billing().payments().map { it.status + it.amount + it.appointmentId })
        next.performClick()
        val after = TestDevice.nextStarted(15000, 20)
        println("AFTER " + after + " " + server.data().checkInTask(8101).sections.map { it.title + it.status })
        val intake = open(com.draveno.patientportal.features.medicalIntake.activities.MedicalIntakeLandingPageActivity::class.java, after)
        save(intake, "12-intake-landing")
        println("INTAKE " + texts(intake.window.decorView))
        intake.findViewById<Button>(R.id.reviewMedicalInfoButton).performClick()
        val summaryController = Robolectric.buildActivity(com.draveno.patientportal.features.medicalIntake.activities.MedicalIntakeSummaryActivity::class.java, TestDevice.nextStarted(15000, 20)).setup()
        val summary = summaryController.get()
        idleUntil { summary.findViewById<View>(R.id.loadingContainer).visibility == View.GONE }
        idleUntil(2000) { false }
        save(summary, "13-intake-summary")
        println("SUMMARY " + texts(summary.window.decorView))
        val cards = summary.findViewById<ViewGroup>(R.id.cardContainer)
        val gyn = (0 until cards.childCount).map { cards.getChildAt(it) }.first { texts(it).contains("Gynecologic history") }
        gyn.findViewById<Button>(R.id.updateButton).performClick()
        summaryController.pause()
        val cc = open(com.draveno.patientportal.features.customclipboard.CustomClipboardActivity::class.java)
        idleUntil(2000) { false }
        save(cc, "14-gyn")
        println("GYN " + texts(cc.window.decorView))
        val ccNext = cc.findViewById<Button>(R.id.next)
        println("GYN next " + ccNext.isEnabled + ccNext.text)
        ccNext.performClick()
        idleUntil(1000) { false }
        save(cc, "15-gyn2")
        println("GYN2 " + texts(cc.window.decorView) + ccNext.isEnabled + ccNext.text)
        ccNext.performClick()
        idleUntil(2000) { false }
        println("GYN3 " + texts(cc.window.decorView) + ccNext.isEnabled + ccNext.text + " dialog " + ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) })
        TestDevice.positiveButton().performClick()
        println("GYN finishing " + cc.isFinishing)
        summaryController.resume()
        idleUntil(2000) { false }
        save(summary, "16-summary-done")
        println("SUMMARY2 " + texts(summary.window.decorView))
        summary.findViewById<Button>(R.id.summaryActionButton).performClick()
        val ccIntent = TestDevice.nextStarted(15000, 20)
        println("AFTER INTAKE " + ccIntent + " " + server.data().checkInTask(8101).sections.map { it.title + it.status })
        val ccLanding = open(com.draveno.patientportal.features.chiefcomplaints.ui.ChiefComplaintLandingPageActivity::class.java, ccIntent)
        save(ccLanding, "17-cc-landing")
        println("CCLANDING " + texts(ccLanding.window.decorView))
        ccLanding.findViewById<Button>(R.id.chiefComplaintContinueButton).performClick()
        val list = open(com.draveno.patientportal.features.chiefcomplaints.ui.ChiefComplaintListActivity::class.java)
        idleUntil(2000) { false }
        save(list, "18-cc-list")
        println("CCLIST " + texts(list.window.decorView))
        val ccRows = TestDevice.recyclerIn(list.window.decorView)!!
        ccRows.getChildAt(4).findViewById<View>(R.id.chiefComplaintCheckBox).performClick()
        println("CC next " + list.findViewById<Button>(R.id.ccNextButton).isEnabled)
        list.findViewById<Button>(R.id.ccNextButton).performClick()
        val hpi = open(com.draveno.patientportal.features.chiefcomplaints.ui.HpiQuestionsActivity::class.java)
        idleUntil(2000) { false }
        val hpiNext = hpi.findViewById<Button>(R.id.nextButton)
        val hpiPage = { fragments(hpi.supportFragmentManager.fragments).first { it.isResumed && it.view != null }.requireView() }
        for (i in 0 until 9) {
            save(hpi, "19-hpi-$i")
            println("HPI $i " + texts(hpiPage()) + " next=" + hpiNext.isEnabled + hpiNext.text)
            when (i) {
                0 -> { TestDevice.recyclerIn(hpiPage())!!.getChildAt(2).findViewById<View>(R.id.checkBoxSelectAnswer).performClick() }
                3 -> { TestDevice.recyclerIn(hpiPage())!!.getChildAt(1).findViewById<View>(R.id.checkBoxSelectAnswer).performClick() }
                5 -> { hpiPage().findViewById<EditText>(R.id.textInputField).setText("2019") }
                7 -> { hpiPage().findViewById<EditText>(R.id.textInputField).setText("Hydrocortisone cream") }
                1 -> { hpiPage().findViewById<android.widget.Spinner>(R.id.weeksSpinner).setSelection(2) }
            }
            idleUntil(500) { false }
            println("HPI $i after " + " next=" + hpiNext.isEnabled + hpiNext.text)
            hpiNext.performClick()
            idleUntil(500) { false }
        }
        val done = TestDevice.nextStarted(15000, 20)
        val completion = open(com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInCompletionPageActivity::class.java, done)
        save(completion, "20-completion")
        println("COMPLETION " + texts(completion.window.decorView))
        completion.findViewById<Button>(R.id.completeCheckInButton).performClick()
        val notify = open(com.draveno.patientportal.features.onlinecheckin.activities.NotifyArrivalActivity::class.java)
        save(notify, "21-notify")
        println("NOTIFY " + texts(notify.window.decorView))
        notify.findViewById<Button>(R.id.imHereButton).performClick()
        val confirm = open(com.draveno.patientportal.features.onlinecheckin.activities.NotifyArrivalConfirmationActivity::class.java)
        save(confirm, "22-confirm")
        println("CONFIRM " + texts(confirm.window.decorView) + server.checkIn().arrivals().map { it.taskId })
        println("AFTER HPI " + done + server.checkIn().complaintsSent().map { it.complaint + it.answers } + " " + server.data().checkInTask(8101).sections.map { it.title + it.status })
    }
}
