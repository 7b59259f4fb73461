/*
 * Runs the app under Robolectric against a local practice server, with the device's biometric
 * manager shadowed to report strong biometrics. Each test signs in through the TestDevice helpers
 * and then walks the screens in the order the app starts them, using open to check and build each
 * one. touchSensor plays an enrolled finger: it completes the pending framework prompt with the
 * cipher the app supplied, so the app's success path runs as it would on a device. The first test
 * enrols, signs in by biometrics on a fresh start, then turns the feature off; the second declines
 * the offer.
 */
package com.draveno.patientportal.features.biometric

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.idleUntil
import com.draveno.patientportal.TestDevice.login
import com.draveno.patientportal.TestDevice.nextStarted
import com.draveno.patientportal.core.utils.LoginPreferences
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.biometric.ui.BiometricTermsOfUseActivity
import com.draveno.patientportal.features.biometric.ui.EnableBiometricActivity
import com.draveno.patientportal.features.login.activities.LoginActivity
import com.draveno.patientportal.features.login.activities.TermsOfServiceActivity
import com.draveno.patientportal.features.onboarding.WelcomeActivity
import com.draveno.patientportal.features.newprofile.activities.PatientProfileActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import practiceserver.PracticeServer
import java.util.concurrent.Executor
import android.hardware.biometrics.BiometricPrompt as FrameworkPrompt

/** On a phone with biometrics, sign-in offers biometric sign-in, and the next start signs in with it. */
@RunWith(RobolectricTestRunner::class)
class BiometricTest {

    /**
     * Started before each test and stopped after it; the sign-in helpers and the audit-log checks
     * both talk to this instance.
     */
    private val server = PracticeServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        TestDevice.prepare()
        // Done before the server starts and before any screen opens, so the app finds strong
        // biometrics available the first time it asks. Without this it would have no reason to
        // offer enrolment.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        server.start(8080)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Fails unless the intent targets the expected class, then builds the activity and takes it
     * through setup. The default argument is evaluated at each call, so every open reads whatever
     * nextStarted returns at that moment, and the calls must follow the order in which the app
     * starts its screens.
     */
    private fun <T : Activity> open(screen: Class<T>, intent: Intent? = nextStarted()): T {
        assertEquals(screen.name, intent!!.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * An enrolled finger on the sensor: the prompt succeeds with the cipher the app handed it
     * (Robolectric's prompt shadow answers without the crypto object, so the result is built here).
     */
    private fun touchSensor(activity: FragmentActivity) {
        // Waits until the app has actually shown a prompt; the reset at the end makes the next
        // call wait for a new one instead of finding this one.
        idleUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // The androidx fragment that hosts the prompt holds, in its view model, the crypto object
        // the app passed in.
        val fragment = activity.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment")!!
        val crypto = ReflectionHelpers.callInstanceMethod<androidx.biometric.BiometricPrompt.CryptoObject>(
            ReflectionHelpers.getField(fragment, "mViewModel"), "getCryptoObject")
        // The shadow keeps the live authentication session in a static field, and that session
        // carries the app's callback and executor.
        val session = ReflectionHelpers.getStaticField<Any>(ShadowBiometricPrompt::class.java, "currentAuthenticateSession")
        val callback = ReflectionHelpers.getField<FrameworkPrompt.AuthenticationCallback>(session, "callback")
        // The framework result is built by reflection, wrapping the app's own cipher with the
        // biometric result type. cipher!! fails if the app started the prompt without a cipher.
        val result = ReflectionHelpers.callConstructor(FrameworkPrompt.AuthenticationResult::class.java,
            ClassParameter.from(FrameworkPrompt.CryptoObject::class.java, FrameworkPrompt.CryptoObject(crypto.cipher!!)),
            ClassParameter.from(Int::class.javaPrimitiveType, FrameworkPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC))
        // Runs the success callback on the executor the app chose, so it arrives on the same
        // thread it would on a device.
        ReflectionHelpers.getField<Executor>(session, "executor").execute { callback.onAuthenticationSucceeded(result) }
        ShadowBiometricPrompt.reset()
    }

    @Test
    fun enrolmentStoresTheCredentialsAndTheNextStartSignsInWithThem() {
        // A returning user: the terms were accepted on this device before.
        PreferenceUtils.addToStringSet(app, "jsmith", "http://127.0.0.1:8080/")
        // No terms have been accepted in this test's setup beyond the preference line above, so
        // sign-in goes straight to the enrolment offer.
        login()
        val enable = open(EnableBiometricActivity::class.java)
        enable.findViewById<Button>(R.id.enableButton).performClick()
        touchSensor(enable)
        // Storing the credentials happens after the callback, so the test waits for it before
        // moving on.
        idleUntil { LoginPreferences.getBiometricCredentials(app) != null }
        assertTrue(LoginPreferences.getBiometricCredentials(app) != null)

        val terms = open(BiometricTermsOfUseActivity::class.java)
        idleUntil { terms.findViewById<android.view.View>(R.id.loadingContainer).visibility == android.view.View.GONE }
        terms.findViewById<Button>(R.id.next_button).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.firstButton).performClick()
        // The flag is checked only after the biometric terms are accepted. Storing the credentials
        // alone is not what the flag asserts.
        open(HomePortalActivity::class.java)
        assertTrue(LoginPreferences.isBiometricEnabled(app))

        // The next start: the login screen asks for the finger and signs in with the stored credentials.
        val sessionsBefore = server.data().accountRecords.auditLog(1001).count { it.eventName == "Login" }
        // Built without an intent, as on a cold start; the stored credentials make the login
        // screen raise the prompt by itself.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        touchSensor(login)
        val home = open(HomePortalActivity::class.java)
        // Exactly one new Login event proves that the fingerprint sign-in reached the server.
        assertEquals(sessionsBefore + 1, server.data().accountRecords.auditLog(1001).count { it.eventName == "Login" })

        // The profile's switch turns biometric sign-in off again.
        shadowOf(home).clickMenuItem(R.id.profile_item)
        val toggle = open(PatientProfileActivity::class.java).findViewById<SwitchMaterial>(R.id.switchButtonBiometric)
        // The switch must show and start checked, reflecting the flag that was set during
        // enrolment.
        assertTrue(toggle.isShown && toggle.isChecked)
        toggle.performClick()
        assertFalse(LoginPreferences.isBiometricEnabled(app))
    }

    @Test
    fun firstSignInOffersBiometricsAfterTheTermsAndSetUpLaterGoesOnWithout() {
        // A first sign-in on this device: the terms, then the welcome screen, then the offer.
        login()
        // Without the earlier terms preference, sign-in first opens the terms, then the welcome
        // screen, then the offer.
        open(TermsOfServiceActivity::class.java).findViewById<Button>(R.id.next_button).performClick()
        open(WelcomeActivity::class.java).findViewById<Button>(R.id.getStartedButton).performClick()
        val enable = open(EnableBiometricActivity::class.java)
        enable.findViewById<Button>(R.id.setupLaterButton).performClick()
        open(HomePortalActivity::class.java)
        assertFalse(LoginPreferences.isBiometricEnabled(app))
        // Declining leaves both the flag and the stored credentials empty.
        assertNull(LoginPreferences.getBiometricCredentials(app))
    }
}
