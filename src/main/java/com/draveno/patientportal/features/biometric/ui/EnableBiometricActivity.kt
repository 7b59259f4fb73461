/*
 * Lets the user turn on biometric login by passing a biometric check tied to an encryption cipher.
 * onCreate builds one BiometricPrompt with its callback and the prompt info, then wires both
 * buttons. Tapping enable creates a cipher and starts authentication with it. On success the
 * stored credentials are re-saved with the authenticated cipher, and the terms-of-use screen
 * replaces this one. Choosing to set up later goes straight home.
 */
package com.draveno.patientportal.features.biometric.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.draveno.patientportal.R
import com.draveno.patientportal.core.utils.Navigator
import biometric.BiometricLoginHelper

class EnableBiometricActivity : EnableBiometricActivityBase() {
    /**
     * Assigned in onCreate before the enable listener is set, so it is initialised by the time
     * onEnableClicked runs.
     */
    private lateinit var biometricPrompt: BiometricPrompt
    private val enableButton: Button by lazy { findViewById(R.id.enableButton) }
    private val setupLaterButton: Button by lazy { findViewById(R.id.setupLaterButton) }

    private fun onSetupLaterClicked(view: View) {
        Navigator.openHomeScreen(this, sessionDataSource)
    }

    private fun onEnableClicked(promptInfo: BiometricPrompt.PromptInfo, view: View) {
        // A failure while creating the cipher or starting the prompt is only logged. The user sees
        // no message and stays on this screen.
        try {
            val cipher = BiometricLoginHelper.createEncryptCipher()
            biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
        } catch (e: Exception) {
            Log.e("APPatientDebug", "Throws $e")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_enable_biometric)
        setupLaterButton.setOnClickListener { view -> onSetupLaterClicked(view) }

        val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Errors, including the user cancelling the prompt, show the text that the prompt
                // supplies.
                showErrorSnackbar(enableButton, errString, 0, R.color.modmed_red_200)
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                // A biometric that is not recognised is only logged, and the prompt stays open for
                // another try.
                Log.d("APPatientDebug", "Biometric onAuthenticationFailed()")
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // Credentials must already be stored, and they are re-saved with the cipher
                // unlocked by this authentication. If either the credentials or the cipher is
                // missing, nothing is saved and an error is shown.
                val credentials = BiometricLoginHelper.loadCredentials(this@EnableBiometricActivity)
                val cipher = result.cryptoObject?.cipher
                if (credentials != null && cipher != null) {
                    BiometricLoginHelper.saveCredentials(credentials, cipher, this@EnableBiometricActivity)
                    Navigator.openBiometricTermsOfUse(this@EnableBiometricActivity)
                    // Finishing removes this screen, so going back does not return to it.
                    this@EnableBiometricActivity.finish()
                } else {
                    showErrorSnackbar(enableButton, getString(R.string.general_error_message), 0, R.color.modmed_red_200)
                }
            }
        }
        // The main executor makes the callbacks run on the UI thread, where snackbars and
        // navigation can run.
        biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), authenticationCallback)

        // The prompt info is built once and captured by the click listener, so every enable tap
        // reuses it.
        val promptInfo = BiometricLoginHelper.createPromptInfo(this)
        enableButton.setOnClickListener { view -> onEnableClicked(promptInfo, view) }
    }
}
