/*
 * Drives a whole e-visit on a Robolectric device against a local PracticeServer on port 8080, then
 * checks what the server received. The flow starts from the appointments' virtual tab and passes
 * through provider, consent, past visits, complaint, body map, camera wizard, questions,
 * clipboard, review and submit. Each screen is reached by taking the next activity start from
 * TestDevice, checking its class and building that activity by hand, so the steps must run in the
 * flow's order. Every wait polls through idleUntil. A second test checks that choosing a provider
 * who refuses the patient shows an error and closes the provider list.
 */
package com.draveno.patientportal.features.telehealth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.recyclerIn
import com.draveno.patientportal.TestDevice.texts
import com.draveno.patientportal.core.camerafa.CameraFAActivity
import com.draveno.patientportal.core.utils.CameraUtils
import com.draveno.patientportal.features.appointments.fragments.AppointmentsListFragment
import com.draveno.patientportal.features.telehealth.activities.BodyPickerActivity
import com.draveno.patientportal.features.telehealth.activities.CameraWizardActivity
import com.draveno.patientportal.features.telehealth.activities.CaseReviewActivity
import com.draveno.patientportal.features.telehealth.activities.ClipboardActivity
import com.draveno.patientportal.features.telehealth.activities.ComplaintActivity
import com.draveno.patientportal.features.telehealth.activities.ComplaintQuestionsActivity
import com.draveno.patientportal.features.telehealth.activities.ConsentActivity
import com.draveno.patientportal.features.telehealth.activities.PastVisitsActivity
import com.draveno.patientportal.features.telehealth.activities.ProviderActivity
import com.draveno.patientportal.features.telehealth.activities.SubmitVirtualVisitActivity
import com.draveno.patientportal.features.telehealth.fragments.CameraWizardFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import practiceserver.PracticeServer

/** A patient sends an e-visit with answers and two photos from the appointments' virtual tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class EVisitTest {

    /**
     * One server per test instance: signIn starts it and stopServer stops it, so each test gets
     * its own running server.
     */
    private val server = PracticeServer()
    /**
     * A getter, so the application is looked up on each use rather than once when the test object
     * is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in signIn; reading it before signIn throws, since it is lateinit.
     */
    private lateinit var home: HomePortalActivity

    @Before
    fun signIn() {
        TestDevice.prepare()
        // A phone with a camera the app may use.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Started before openHome, so the home screen's requests have a server to reach.
        server.start(8080)
        home = TestDevice.openHome()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Polls through TestDevice with a 15000 limit and 20 ms steps, the same pair every wait in
     * this class uses.
     */
    private fun idleUntil(condition: () -> Boolean) = TestDevice.idleUntil(15000, 20, condition)

    /**
     * Takes the next recorded activity start and fails unless it targets cls. It then creates,
     * starts and resumes that activity with the same intent, so its extras reach it. The !! turns
     * a missing start into a NullPointerException at the step that expected one.
     */
    private fun <T : Activity> open(cls: Class<T>): T {
        val intent = TestDevice.nextStarted(stepMs = 20)!!
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Asserts the view is enabled before clicking, so a control the screen left disabled fails the
     * test here instead of the click doing nothing.
     */
    private fun click(view: View) {
        assertTrue(view.isEnabled)
        view.performClick()
    }

    /**
     * Only rows that currently have child views are searched. The match is a substring of any text
     * in the row, and the first matching row is clicked with its position and adapter id, as a tap
     * would.
     */
    private fun clickRow(list: ListView, text: String) {
        idleUntil { (0 until list.childCount).any { texts(list.getChildAt(it)).contains(text) } }
        val row = (0 until list.childCount).first { texts(list.getChildAt(it)).contains(text) }
        list.performItemClick(list.getChildAt(row), row, list.adapter.getItemId(row))
    }

    /** The photo page of the camera wizard: the camera opens, takes the photo, and hands it back. */
    private fun takePhoto(wizard: CameraWizardActivity) {
        val pager = wizard.findViewById<ViewPager>(R.id.pager)
        // The fragment is taken from the wizard's own pager adapter, so the photo goes to
        // whichever page the pager is showing.
        val page = (pager.adapter as CameraWizardActivity.CameraWizardPagerAdapter).getItem(pager.currentItem)
            as CameraWizardFragment
        page.requireView().findViewById<View>(R.id.photo).performClick()
        // The photo button starts CameraFAActivity; it is built from that intent, and pressing
        // capture must finish it.
        val cameraIntent = TestDevice.nextStarted()!!
        val camera = Robolectric.buildActivity(CameraFAActivity::class.java, cameraIntent).setup().get()
        camera.findViewById<View>(R.id.capture).performClick()
        assertTrue(camera.isFinishing)
        // The camera's result is not routed back on its own, so the wizard is handed RESULT_OK,
        // with an empty intent, for the same intent it started.
        shadowOf(wizard).receiveResult(cameraIntent, Activity.RESULT_OK, Intent())
        // The caller presses Next only after the fragment reports the photo loaded.
        idleUntil { page.isPhotoLoaded }
    }

    @Test
    fun eVisitWithAnswersAndTwoPhotosReachesThePractice() {
        // The appointments pager gets its adapter only after that screen loads, hence the wait
        // below.
        home.findViewById<BottomNavigationView>(R.id.navigation_bar).selectedItemId = R.id.appointmentsFragment
        idleUntil { home.findViewById<ViewPager>(R.id.appointment_pager)?.adapter != null }
        val pager = home.findViewById<ViewPager>(R.id.appointment_pager)
        // The page is found by its title, not its index; false skips the scroll animation.
        pager.setCurrentItem((0 until pager.adapter!!.count).first { pager.adapter!!.getPageTitle(it) == "Virtual" }, false)
        var virtual: AppointmentsListFragment? = null
        // The fragments are searched again on each poll, because the list fragment may not exist
        // or have a view yet. The one taken is the AppointmentsListFragment with appointment_type
        // 3 whose view exists.
        idleUntil {
            virtual = TestDevice.fragments(home.supportFragmentManager.fragments).filterIsInstance<AppointmentsListFragment>()
                .firstOrNull { it.arguments?.getInt("appointment_type") == 3 && it.view != null }
            virtual != null
        }
        // At least one row must show first; the final check counts this existing e-visit together
        // with the new one.
        idleUntil { (recyclerIn(virtual!!.requireView())?.childCount ?: 0) > 0 }
        click(virtual!!.requireView().findViewById(R.id.add_button))
        // The disclaimer comes first.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.dialog_action_button).performClick()

        val provider = open(ProviderActivity::class.java)
        // Choosing the provider leads to ConsentActivity, whose content is judged loaded once
        // main_layout turns visible.
        clickRow(provider.findViewById(R.id.list_view), "Patel, Anita, MD")
        val consent = open(ConsentActivity::class.java)
        idleUntil { consent.findViewById<View>(R.id.main_layout).visibility == View.VISIBLE }
        click(consent.findViewById(R.id.next_button))
        // Patel saw Jane three days ago: is this about that visit? No.
        val past = open(PastVisitsActivity::class.java)
        idleUntil { (past.findViewById<RecyclerView>(R.id.list_view).childCount) > 0 }
        // The past visit's diagnosis must be listed before the question is answered.
        assertTrue(texts(past.window.decorView).contains("Allergic contact dermatitis of the neck"))
        // prev_button gives the "No" answer and leads on to ComplaintActivity.
        click(past.findViewById(R.id.prev_button))

        val complaint = open(ComplaintActivity::class.java)
        clickRow(complaint.findViewById(R.id.list_view), "Rash")
        val bodyPicker = open(BodyPickerActivity::class.java)
        // Continue needs a place on the body map.
        click(bodyPicker.findViewById(R.id.next_button))
        // The assert repeats the wait's condition, so a missing message fails the test here
        // whether or not idleUntil itself fails on timeout.
        val noPlace = bodyPicker.getString(R.string.dialog_body_location_message)
        idleUntil { texts(bodyPicker.window.decorView).contains(noPlace) }
        assertTrue(texts(bodyPicker.window.decorView).contains(noPlace))
        // The body map (a web page) hands the tapped place to the screen as a link it opens.
        val webView = bodyPicker.findViewById<WebView>(R.id.webview)
        // The request a tap on the map would pass to the web view client. Its url carries the
        // place name that later arrives as the e-visit's bodyPart.
        val tap = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("ipadm2:front:809:1470:Left forearm:female_ap")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Returning true means the screen handles the link itself instead of loading it. Handling
        // it starts CameraWizardActivity, taken as the next start below.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, tap))
        val wizardIntent = TestDevice.nextStarted()!!
        // Built directly instead of through open, because wizardIntent is kept to hand the
        // wizard's result back to the body picker later.
        val wizard = Robolectric.buildActivity(CameraWizardActivity::class.java, wizardIntent).setup().get()
        // Next needs the photo.
        click(wizard.findViewById(R.id.next_button))
        val noPhoto = wizard.getString(R.string.dialog_no_picture_message)
        idleUntil { texts(wizard.window.decorView).contains(noPhoto) }
        assertTrue(texts(wizard.window.decorView).contains(noPhoto))
        // The refused Next leaves the pager on its first page.
        assertEquals(0, wizard.findViewById<ViewPager>(R.id.pager).currentItem)
        takePhoto(wizard)
        click(wizard.findViewById(R.id.next_button))
        // Next after the first photo moves to page 1; Next after the second photo finishes the
        // wizard.
        assertEquals(1, wizard.findViewById<ViewPager>(R.id.pager).currentItem)
        takePhoto(wizard)
        click(wizard.findViewById(R.id.next_button))
        assertTrue(wizard.isFinishing)
        // The two photos are alike, yet each cached file is encrypted with its own IV.
        val cached = CameraUtils.getTempFile(wizard, "photo").parentFile!!.listFiles()!!.map { it.readBytes().take(32) }
        assertTrue(cached.size >= 2)
        assertEquals(cached.size, cached.distinct().size)
        // The body picker gets the wizard's RESULT_OK by hand, with no data, for the intent that
        // started the wizard.
        shadowOf(bodyPicker).receiveResult(wizardIntent, Activity.RESULT_OK, null)
        click(bodyPicker.findViewById(R.id.next_button))
        // With a place and photos set, Continue asks for confirmation, and its positive button
        // leads to ComplaintQuestionsActivity.
        TestDevice.positiveButton().performClick()

        val questions = open(ComplaintQuestionsActivity::class.java)
        // Three pages: two list questions, then the free-text one, answered in that order below
        // and read back as answers[0] to answers[2].
        idleUntil { questions.findViewById<ViewPager>(R.id.pager).adapter?.count == 3 }
        clickRow(visibleList(questions), "Worse")
        click(questions.findViewById(R.id.next_button))
        clickRow(visibleList(questions), "Itching")
        click(questions.findViewById(R.id.next_button))
        // The text page takes what is typed once its question is shown.
        idleUntil { visibleEdit(questions)?.rootView?.let { texts(it) }?.contains("Anything else your provider should know?") == true }
        visibleEdit(questions)!!.setText("It started after a hike.")
        click(questions.findViewById(R.id.next_button))

        val clipboard = open(ClipboardActivity::class.java)
        // Next stays disabled until the clipboard has loaded; the allergy line shows it was filled
        // from the server.
        idleUntil { clipboard.findViewById<View>(R.id.next_button).isEnabled }
        assertTrue(texts(clipboard.window.decorView).contains("Penicillins (Hives)"))
        // Not up to date: what changed is required.
        click(clipboard.findViewById(R.id.next_button))
        // Next with an empty change field sets the required-field error on it and does not leave
        // the screen.
        assertEquals(clipboard.getString(R.string.field_required_error), clipboard.findViewById<EditText>(R.id.edit_clipboard).error)
        clipboard.findViewById<EditText>(R.id.edit_clipboard).setText("I stopped taking doxycycline.")
        click(clipboard.findViewById(R.id.next_button))

        val review = open(CaseReviewActivity::class.java)
        click(review.findViewById(R.id.next_button))
        val submit = open(SubmitVirtualVisitActivity::class.java)
        click(submit.findViewById(R.id.next_button))
        // Waits until the server holds three e-visits for 1001 and the submit screen closes. The
        // last of them is then read as the one just sent.
        idleUntil { server.telemedicine().eVisits(1001).size == 3 }
        idleUntil { submit.isFinishing }

        val sent = server.telemedicine().eVisits(1001).last()
        assertEquals(201, sent.staffId)
        assertEquals("Rash", sent.complaintName)
        // Answers keep their questions' order: list choices land in values, typed text in
        // otherValue.
        assertEquals(listOf("Worse"), sent.answers[0].values)
        assertEquals(listOf("Itching"), sent.answers[1].values)
        assertEquals("It started after a hike.", sent.answers[2].otherValue)
        assertEquals("Left forearm", sent.locations.single().bodyPart)
        // The two photos the camera took, as JPEGs.
        assertEquals(listOf("1_rash_close", "1_rash_far"), sent.locations.single().photos.map { it.title })
        // FF D8 is the JPEG start-of-image marker, so each photo's first two bytes must match it.
        assertTrue(sent.locations.single().photos.all { it.bytes[0] == 0xFF.toByte() && it.bytes[1] == 0xD8.toByte() })
        // Back on the virtual tab, the new e-visit is listed with the open one (6106).
        virtual!!.onRefresh()
        idleUntil { recyclerIn(virtual!!.requireView())?.adapter?.itemCount == 2 }
        assertEquals(2, recyclerIn(virtual!!.requireView())!!.adapter!!.itemCount)
    }

    @Test
    fun aProviderWhoHasNotSeenThePatientRefusesAnEVisit() {
        // Built with no intent, since this test starts at the provider list without the home
        // screen.
        val provider = Robolectric.buildActivity(ProviderActivity::class.java).setup().get()
        clickRow(provider.findViewById(R.id.list_view), "Reed, Marcus, DO")
        // Choosing this provider must end in a dialog with the new-patient error; its positive
        // button closes the provider screen.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(provider.getString(R.string.error_new_patient)))
        TestDevice.positiveButton().performClick()
        idleUntil { provider.isFinishing }
        assertTrue(provider.isFinishing)
    }

    /**
     * Polls the activity's fragments for the first resumed one whose view holds android.R.id.list.
     * Fragments that have a view but are not resumed are passed over.
     */
    private fun visibleList(a: Activity): ListView {
        var list: ListView? = null
        idleUntil {
            list = (a as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
                .firstOrNull { it.isResumed && it.view?.findViewById<ListView>(android.R.id.list) != null }
                ?.requireView()?.findViewById(android.R.id.list)
            list != null
        }
        return list!!
    }

    /**
     * Runs the same search for editTextInput but looks only once, without waiting. It returns null
     * when no resumed fragment has that field, and the caller's wait treats null as not ready.
     */
    private fun visibleEdit(a: Activity): EditText? =
        (a as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .firstOrNull { it.isResumed && it.view?.findViewById<EditText>(R.id.editTextInput) != null }
            ?.requireView()?.findViewById(R.id.editTextInput)
}
