package com.draveno.patientportal

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.core.utils.PreferenceUtils
import org.robolectric.shadows.ShadowDialog
import com.draveno.patientportal.features.login.activities.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * What the job tests share: a phone without biometrics, sign-in through the login form against the
 * practice-server stand-in on 127.0.0.1:8080, and running the main looper until something happens.
 */
object TestDevice {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The keystore stand-in, and no biometrics, so sign-in goes straight on instead of offering enrolment. */
    fun prepare() {
        AndroidKeyStoreStandIn.install()
        org.robolectric.shadow.api.Shadow.extract<ShadowBiometricManager>(
            app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
    }

    /** Fills in the login form and presses Sign in. */
    fun login(user: String = "jsmith", password: String = "Derm2026!"): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.url_edit_text).setText("127.0.0.1:8080")
        login.findViewById<EditText>(R.id.username_edit_text).setText(user)
        login.findViewById<EditText>(R.id.password_edit_text).setText(password)
        login.findViewById<Button>(R.id.sign_in_button).performClick()
        return login
    }

    /**
     * Runs the main looper until [condition] holds or the time is up; with [stepMs] the clock moves
     * on each turn, so that frames are drawn and lists lay out their rows.
     */
    fun idleUntil(timeoutMs: Long = 15000, stepMs: Long = 0, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < end) {
            if (stepMs > 0) ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS) else ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * Signs jsmith in as a returning user (the terms were accepted on this device before), opens the
     * home screen and closes the practice's welcome message.
     */
    fun openHome(): HomePortalActivity {
        PreferenceUtils.addToStringSet(app, "jsmith", "http://127.0.0.1:8080/")
        login()
        val home = Robolectric.buildActivity(HomePortalActivity::class.java, nextStarted(stepMs = 20)).setup().get()
        idleUntil(stepMs = 20) { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.action_ok_button).performClick()
        return home
    }

    /** The fragments of [list] and, nested, of their child fragment managers. */
    fun fragments(list: List<Fragment>): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /** The first RecyclerView in [view]'s tree. */
    fun recyclerIn(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recyclerIn(view.getChildAt(it)) }
        else -> null
    }

    /** The texts of every TextView in [view]'s tree. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The positive button of the alert dialog shown last (platform or AppCompat). */
    fun positiveButton(): Button = when (val d = ShadowDialog.getLatestDialog()) {
        is androidx.appcompat.app.AlertDialog -> d.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
        else -> (d as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
    }

    /** The next activity the app starts, or null when none starts in time. */
    fun nextStarted(timeoutMs: Long = 15000, stepMs: Long = 0): Intent? {
        var next: Intent? = null
        idleUntil(timeoutMs, stepMs) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next
    }
}
