/*
 * Checks video visits on a Robolectric device against a local PracticeServer. One test follows the
 * video tab's camera and microphone request, the app's consent and the practice's consent, then
 * MeetingActivity's mute, camera switch, torch and leave controls. Another signs in with
 * maverickMasterEnabled set and expects MainActivity's empty video state. A third arrives through
 * a video-streaming link opened by SplashActivity, refuses both permissions, and expects the
 * refusal shown with no acceptance recorded on the server. Each test takes the next activity start
 * and builds that activity by hand, so its steps must keep the flow's order.
 */
package com.draveno.patientportal.features.visits

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.MainActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.login
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.chime.activities.MeetingActivity
import com.draveno.patientportal.features.chime.viewmodels.ThreeWayMeetingSessionViewModel
import com.draveno.patientportal.features.login.activities.LoginActivity
import com.draveno.patientportal.features.login.activities.SplashActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import practiceserver.PracticeServer

/** The video visit tab, its consents and permissions, and the meeting screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class VideoVisitTest {

    /**
     * One server per test instance, started in startServer and stopped in stopServer.
     */
    private val server = PracticeServer()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Order matters: the requested list is compared to this array in order, and the grant and deny
     * results below follow the same order.
     */
    private val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    @Before
    fun startServer() {
        TestDevice.prepare()
        server.start(8080)
        // Returning users: the terms were accepted on this device before, Robert answered the GDPR question.
        PreferenceUtils.addToStringSet(app, "jsmith", "http://127.0.0.1:8080/")
        PreferenceUtils.addToStringSet(app, "rlopez", "http://127.0.0.1:8080/")
        server.data().patient(1002).gdprAnswer = "NO"
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Only the 20 ms step is given; the time limit is left to TestDevice.
     */
    private fun idleUntil(condition: () -> Boolean) = TestDevice.idleUntil(stepMs = 20, condition = condition)

    /**
     * The !! turns a missing start into a NullPointerException at the step that expected one.
     */
    private fun nextStarted(): Intent = TestDevice.nextStarted(stepMs = 20)!!

    /** The home screen opens on the appointments' video tab, which asks for the camera and microphone. */
    private fun homeAskingForPermissions(next: Intent): Pair<HomePortalActivity, Int> {
        // The intent must target the home screen. Once it is built, the test waits for its
        // permission request and returns the code the test must answer with.
        assertEquals(HomePortalActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(HomePortalActivity::class.java, next).setup().get()
        idleUntil { shadowOf(home).lastRequestedPermission != null }
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(permissions.toList(), request.requestedPermissions.toList())
        return home to request.requestCode
    }

    /**
     * Reads from whichever dialog was shown last, so the order in which dialogs appear decides
     * which button this reaches.
     */
    private fun dialogButton(id: Int): Button = ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun patientWithAnOpenMeetingJoinsMutesAndLeaves() {
        // The home screen started by this sign-in asks for the permissions at once.
        login("rlopez", "Clinic2026!")
        val (home, requestCode) = homeAskingForPermissions(nextStarted())
        // The permission dialog does not run here. So the grant is recorded on the application for
        // later permission checks, and the home's callback is called by hand with the saved
        // request code.
        shadowOf(app).grantPermissions(*permissions)
        home.onRequestPermissionsResult(requestCode, permissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        // The app's consent to a video visit, then the practice's own telemedicine consent.
        dialogButton(R.id.action_agree).performClick()
        // The second dialog must be the practice's consent, its text holding the server's
        // consentLegalDescription.
        val consent = ShadowDialog.getLatestDialog()
        assertEquals("Telemedicine Consent", consent.findViewById<TextView>(R.id.consent_title).text.toString())
        assertTrue(consent.findViewById<TextView>(R.id.consent_text).text.contains(server.videoVisits().consentLegalDescription))
        dialogButton(R.id.action_agree).performClick()

        // Agreeing starts MeetingActivity. The server must record exactly one acceptance for 1002,
        // which rules out a duplicate.
        val meetingIntent = nextStarted()
        assertEquals(MeetingActivity::class.java.name, meetingIntent.component!!.className)
        idleUntil { server.videoVisits().acceptances(1002).isNotEmpty() }
        assertEquals(1, server.videoVisits().acceptances(1002).size)
        val meeting = Robolectric.buildActivity(MeetingActivity::class.java, meetingIntent).setup().get()
        // The local video tile is bound to its view once the session has started.
        idleUntil { meeting.findViewById<DefaultVideoRenderView>(R.id.localVideoTile)?.boundTileId != null }
        val localTile = meeting.findViewById<DefaultVideoRenderView>(R.id.localVideoTile)
        assertTrue(localTile.boundTileId != null)
        assertEquals("Robert Lopez", meeting.findViewById<TextView>(R.id.localVideoTileAttendee).text.toString())
        // Looked up in the meeting activity's own ViewModelStore, so the checks below read the
        // screen's session state.
        val session = ViewModelProvider(meeting)[ThreeWayMeetingSessionViewModel::class.java]
        // The audio is routed to the built-in speaker by default.
        assertEquals(MediaDeviceType.AUDIO_BUILTIN_SPEAKER, session.audioVideoFacade!!.activeAudioDevice!!.type)

        val mute = meeting.findViewById<View>(R.id.buttonMute)
        // Each press of mute toggles the tooltip: the first shows it, the second hides it.
        mute.performClick()
        assertEquals(View.VISIBLE, meeting.findViewById<View>(R.id.tooltip_text).visibility)
        mute.performClick()
        assertEquals(View.GONE, meeting.findViewById<View>(R.id.tooltip_text).visibility)
        // Only the back camera has a torch; the front camera's picture is mirrored.
        val switchCamera = meeting.findViewById<View>(R.id.buttonSwitchCamera)
        switchCamera.performClick()
        meeting.findViewById<View>(R.id.buttonFlashlight).performClick()
        assertTrue(session.isFlashlightOn)
        switchCamera.performClick()
        assertTrue(localTile.isMirrored())
        // Switching cameras while the torch is on leaves it off afterwards.
        assertFalse(session.isFlashlightOn)

        // Leaving must unbind the local tile and finish with RESULT_OK. That result is then handed
        // back to home by hand, with its intent.
        meeting.findViewById<View>(R.id.buttonLeave).performClick()
        idleUntil { meeting.isFinishing }
        assertEquals(null, localTile.boundTileId)
        assertEquals(Activity.RESULT_OK, shadowOf(meeting).resultCode)
        shadowOf(home).receiveResult(meetingIntent, shadowOf(meeting).resultCode, shadowOf(meeting).resultIntent)
        // Back on the video tab: the meeting is still open, to join again.
        val join = home.findViewById<Button>(R.id.join_video_action)
        // Join must be shown and enabled again, as the meeting is still open.
        idleUntil { join.isShown && join.isEnabled }
        assertTrue(join.isShown && join.isEnabled)
    }

    @Test
    fun patientWithoutAMeetingIsToldThereIsNone() {
        // Set before login so it is in place for the sign-in; the next start is then built as
        // MainActivity without checking its class.
        server.data().maverickMasterEnabled = true
        // Signs in with TestDevice's default user.
        login()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().get()
        // The empty container must show while the video visit container stays hidden.
        idleUntil { main.findViewById<View>(R.id.empty_video_container)?.isShown == true }
        assertTrue(main.findViewById<View>(R.id.empty_video_container).isShown)
        assertFalse(main.findViewById<View>(R.id.video_visit_container).isShown)
        assertTrue(TestDevice.texts(main.findViewById(R.id.empty_video_container))
            .contains("There is no video visit for you right now."))
    }

    @Test
    fun refusedCameraAndMicrophoneShowWhatIsOff() {
        // The link goes to SplashActivity as ACTION_VIEW, carrying the token, targetUrl and
        // username parameters that DeepLinkParser reads. The splash screen then starts
        // LoginActivity.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(
            "https://127.0.0.1:8080/ema/pocket-patient/video-streaming?token=SMS-RLOPEZ-2026&targetUrl=127.0.0.1:8080&username=rlopez"))).setup()
        val login = Robolectric.buildActivity(LoginActivity::class.java, nextStarted()).setup().get()
        // This sign-in takes a last name in the username field and a date of birth, not a
        // password.
        login.findViewById<EditText>(R.id.username_edit_text).setText("Lopez")
        login.findViewById<EditText>(R.id.dob_edit_text).setText("11/03/1972")
        login.findViewById<Button>(R.id.sign_in_button).performClick()
        val (home, requestCode) = homeAskingForPermissions(nextStarted())
        // Both permissions are refused on the application and in the callback, in the same order
        // as the request.
        shadowOf(app).denyPermissions(*permissions)
        home.onRequestPermissionsResult(requestCode, permissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        // "Don't ask again": no rationale to show, so the app explains and offers the settings.
        val info = ShadowDialog.getLatestDialog()
        assertEquals("Camera and microphone are off", info.findViewById<TextView>(R.id.permissions_info_title).text.toString())
        // After the info dialog is dismissed, the home screen must show why the video visit cannot
        // be joined.
        dialogButton(R.id.dismiss_button).performClick()
        val refused = "Camera and microphone access is needed to join the video visit."
        idleUntil { TestDevice.texts(home.window.decorView).contains(refused) }
        assertTrue(TestDevice.texts(home.window.decorView).contains(refused))
        // Join stays enabled after the refusal, and the server holds no acceptance for 1002.
        assertTrue(home.findViewById<Button>(R.id.join_video_action).isEnabled)
        assertTrue(server.videoVisits().acceptances(1002).isEmpty())
    }
}
