/*
 * Shows the biometric terms of use in a web view and records the user's choice. onCreate wires
 * both buttons and observes the view model's load result, which toggles a loading overlay and
 * renders the returned body as HTML. Agreeing stores the biometric flag and shows a confirmation
 * dialog whose button leads home. Disagreeing turns biometric login off and goes straight home.
 */
package com.draveno.patientportal.features.biometric.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.activity.viewModels
import com.draveno.patientportal.R
import com.draveno.patientportal.core.activities.BaseActivity
import com.draveno.patientportal.core.extensions.showTitledDialog
import com.draveno.patientportal.core.utils.LoginPreferences
import com.draveno.patientportal.core.utils.Navigator
import com.draveno.patientportal.features.biometric.viewmodel.BiometricTermsOfUseViewModel
import biometric.BiometricLoginHelper

class BiometricTermsOfUseActivity : BaseActivity() {
    /**
     * The layout's previous and next buttons serve as disagree and agree, and onCreate relabels
     * them.
     */
    private val disagreeButton: Button by lazy { findViewById(R.id.prev_button) }
    private val agreeButton: Button by lazy { findViewById(R.id.next_button) }
    private val termsWebView: WebView by lazy { findViewById(R.id.termsWebView) }
    private val loading: View by lazy { findViewById(R.id.loadingContainer) }
    private val viewModel: BiometricTermsOfUseViewModel by viewModels()

    /**
     * Both the dialog confirmation and the disagree path end here, so either choice leaves this
     * screen for home.
     */
    private fun completeOnboarding() {
        Navigator.openHomeScreen(this, sessionDataSource)
    }

    private fun onAgreeClicked(view: View) {
        val title = getString(R.string.biometric_enabled)
        val message = getString(R.string.biometric_enabled_message)
        val buttonText = getString(R.string.ok)
        showTitledDialog(this, title, message, buttonText, ::onAgreeConfirmed)
        // The flag is written as soon as agree is tapped, while the dialog is still open.
        // Navigation waits for onAgreeConfirmed.
        LoginPreferences.setBiometricEnabled(this, true)
    }

    /**
     * Runs as the dialog button's click handler. Navigation starts before the dialog is dismissed.
     */
    private fun onAgreeConfirmed(dialog: DialogInterface, which: Int) {
        completeOnboarding()
        dialog.dismiss()
    }

    private fun onDisagreeClicked(view: View) {
        // Turns biometric login off through the helper rather than only a preference flag, then
        // leaves the same way as agreeing.
        BiometricLoginHelper.disableBiometricLogin(this)
        completeOnboarding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_biometric_terms_of_use)
        setToolbarTitleRes(R.string.biometric_terms_title, false)
        setToolbarSubtitle(getString(R.string.biometric_terms_subtitle))

        agreeButton.setText(R.string.button_agree)
        disagreeButton.setText(R.string.disagree_text)

        agreeButton.setOnClickListener { view -> onAgreeClicked(view) }
        disagreeButton.setOnClickListener { view -> onDisagreeClicked(view) }

        // Only the first matching state runs, so a resource flagged as loading never reaches the
        // success or error branch.
        viewModel.loadBiometricTermsOfUse().observe(this) { resource ->
            when {
                resource.isLoading -> loading.visibility = View.VISIBLE
                resource.isSuccess -> {
                    loading.visibility = View.GONE
                    // A success with no data hides the overlay but leaves the web view blank.
                    resource.data?.let { responseBody ->
                        termsWebView.loadDataWithBaseURL(null, responseBody.string(), null, "UTF-8", null)
                    }
                }
                // On error the overlay is hidden and a short generic message is shown anchored to
                // the web view. The terms stay unloaded.
                resource.isError -> {
                    loading.visibility = View.GONE
                    showErrorSnackbar(
                        termsWebView, getString(R.string.generic_error_short), 0, R.color.modmed_red_200
                    )
                }
            }
        }
    }
}
