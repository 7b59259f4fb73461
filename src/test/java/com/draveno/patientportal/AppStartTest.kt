package com.draveno.patientportal

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.draveno.patientportal.features.login.activities.LoginActivity
import com.draveno.patientportal.features.login.activities.TermsOfServiceActivity
import com.draveno.patientportal.features.onboarding.WelcomeActivity
import com.draveno.patientportal.features.biometric.ui.EnableBiometricActivity
import com.draveno.patientportal.features.login.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import practiceserver.PracticeServer
import java.io.File

/**
 * The README's start command: the practice-server stand-in, then the launcher under Robolectric,
 * following each screen the app opens. Each screen reached is saved as a PNG in target/screens.
 * -Dstart.user and -Dstart.password sign in (default: a seeded patient); -Dstart.url is the
 * practice URL typed into the login form (default: the stand-in at 127.0.0.1:8080).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val screens = File("target/screens").apply { deleteRecursively(); mkdirs() }

    private fun nextStarted(): Intent? {
        val end = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun save(activity: Activity, name: String) {
        ShadowLooper.idleMainLooper()
        // A dialog the screen shows is its own window: that one is the picture then.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val view = (dialog?.window ?: activity.window).decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen ${activity.javaClass.simpleName}: ${File(screens, "$name.png").absolutePath}")
    }

    @Test
    fun startTheApp() {
        AndroidKeyStoreStandIn.install()
        val server = PracticeServer()
        val url = System.getProperty("start.url") ?: "127.0.0.1:8080".also { server.start(8080) }
        try {
            Robolectric.buildActivity(SplashActivity::class.java,
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
            val loginIntent = nextStarted()!!
            assertEquals(LoginActivity::class.java.name, loginIntent.component!!.className)
            val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
            save(login, "1-login")
            login.findViewById<EditText>(R.id.url_edit_text).setText(url)
            login.findViewById<EditText>(R.id.username_edit_text).setText(System.getProperty("start.user", "jsmith"))
            login.findViewById<EditText>(R.id.password_edit_text).setText(System.getProperty("start.password", "Derm2026!"))
            login.findViewById<Button>(R.id.sign_in_button).performClick()
            var next = nextStarted()
            if (next == null) save(login, "2-login-result")
            var step = 2
            var home = false
            while (next != null && step < 9) {
                @Suppress("UNCHECKED_CAST")
                val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                    .setup().get()
                home = home || screen is HomePortalActivity || screen is MainActivity
                save(screen, "$step-${screen.javaClass.simpleName}")
                step++
                // A first sign-in on this device shows the terms: a new user agrees to them.
                if (screen is TermsOfServiceActivity) screen.findViewById<Button>(R.id.next_button).performClick()
                if (screen is WelcomeActivity) screen.findViewById<Button>(R.id.getStartedButton).performClick()
                if (screen is EnableBiometricActivity) screen.findViewById<Button>(R.id.setupLaterButton).performClick()
                // The practice's welcome message over the home screen: read, then closed.
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<Button>(R.id.action_ok_button)?.let {
                    it.performClick()
                    save(screen, "$step-${screen.javaClass.simpleName}")
                    step++
                }
                next = nextStarted()
            }
            // The seeded default account always reaches the home screen.
            if (System.getProperty("start.user") == null) assertTrue(home)
        } finally {
            server.stop()
        }
    }
}
