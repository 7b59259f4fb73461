/*
 * Shows the terms of service in a WebView and lets the user accept or decline them. onCreate reads
 * the "read_only" extra, sets up the buttons, and loads the terms text through
 * TermsOfServiceViewModel only when online check-in is enabled for the session. Agreeing sends an
 * AcceptTOS carrying the app's version name, and the screen then moves on through
 * navigateAfterTerms. Disagreeing, or pressing back outside read-only mode, logs the session out.
 * Both view-model LiveData streams show and hide the one progressBar, so bindViews must run before
 * either observer fires.
 */
package com.draveno.patientportal.features.login.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import androidx.activity.viewModels
import com.google.android.material.snackbar.Snackbar
import app.api.ApiHostManager
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.json.visit.AcceptTOS
import com.draveno.patientportal.core.utils.Navigator
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.login.viewmodels.TermsOfServiceViewModel
import com.draveno.patientportal.features.onboarding.WelcomeActivity

class TermsOfServiceActivity : TermsOfServiceInjectionBase() {

    /**
     * True when the activity was opened with the "read_only" extra. In that mode there is no
     * subtitle, the include6 view is hidden, and back navigates normally instead of logging out.
     */
    private var readOnly = false
    private lateinit var progressBar: ProgressBar
    private val viewModel: TermsOfServiceViewModel by viewModels()

    private fun acceptTermsOfService() {
        val acceptTOS = AcceptTOS()
        try {
            // The version name is sent as the build number. If the package lookup throws, the
            // AcceptTOS is sent without one.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            acceptTOS.setBuildNumber(packageInfo.versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        viewModel.acceptTermsOfService(acceptTOS).observe(this) { resource ->
            when {
                resource.isLoading -> {
                    progressBar.visibility = View.VISIBLE
                }
                resource.isSuccess -> {
                    progressBar.visibility = View.GONE
                    PreferenceUtils.addToStringSet(this, sessionDataSource.refreshToken, ApiHostManager.host.toString())
                    navigateAfterTerms()
                }
                resource.isError -> {
                    progressBar.visibility = View.GONE
                    Snackbar.make(progressBar, getString(R.string.generic_error_short), Snackbar.LENGTH_LONG).show()
                    // The error branch also navigates, so a failed request shows the snackbar and
                    // still leaves the screen.
                    navigateAfterTerms()
                }
            }
        }
    }

    private fun navigateAfterTerms() {
        // Maverick-enabled sessions open the home screen directly and this activity stays. Other
        // sessions start WelcomeActivity, passing along the EXTRA_ENABLE_BIOMETRIC flag this
        // activity received (false when it is absent), and then finish.
        if (sessionDataSource.isMaverickEnabled) {
            Navigator.openHomeScreen(this, sessionDataSource)
        } else {
            val nextIntent = Intent(this, WelcomeActivity::class.java)
            nextIntent.putExtra("EXTRA_ENABLE_BIOMETRIC",
                intent.getBooleanExtra("EXTRA_ENABLE_BIOMETRIC", false))
            startActivity(nextIntent)
            finish()
        }
    }

    private fun loadTermsText() {
        val tosTextView = findViewById<WebView>(R.id.tos_text)
        viewModel.getTermsOfService().observe(this) { resource ->
            when {
                resource.isLoading -> {
                    progressBar.visibility = View.VISIBLE
                }
                resource.isSuccess -> {
                    progressBar.visibility = View.GONE
                    val tos2 = resource.data
                    // Both the response body and its string must be non-null before anything is
                    // loaded. Otherwise the WebView stays empty and no error is shown.
                    if (tos2 != null) {
                        val termsText = tos2.string()
                        if (termsText != null) {
                            // With a null base URL and a null history URL, the HTML is rendered
                            // exactly as received and decoded as UTF-8.
                            tosTextView.loadDataWithBaseURL(null, termsText, "text/html", "UTF-8", null)
                        }
                    }
                }
                resource.isError -> {
                    progressBar.visibility = View.GONE
                    Snackbar.make(progressBar, getString(R.string.generic_error_short), Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun bindViews() {
        // This is assigned first because both observers and both snackbars use progressBar. Since
        // bindViews runs before loadTermsText in onCreate, the lateinit field is set before it is
        // read.
        progressBar = findViewById(R.id.progress)

        val noButton = findViewById<Button>(R.id.prev_button)
        noButton.setText(R.string.disagree_text)
        noButton.setOnClickListener { v: View -> onDisagreeClicked(v) }

        val yesButton = findViewById<Button>(R.id.next_button)
        yesButton.setText(R.string.button_agree)
        yesButton.setOnClickListener { v: View -> onAgreeClicked(v) }
        if (readOnly) {
            findViewById<View>(R.id.include6).visibility = View.GONE
        }
    }

    private fun onDisagreeClicked(v: View?) {
        // Disagreeing logs out even in read-only mode, whereas back logs out only when the screen
        // is not read-only.
        sessionManager.logout(true, this)
    }

    private fun onAgreeClicked(v: View?) {
        acceptTermsOfService()
    }

    override fun onBackPressed() {
        if (!readOnly) {
            sessionManager.logout(true, this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_of_service)
        // This must be read before setTitleAndSubtitle and bindViews, since both depend on
        // readOnly.
        readOnly = intent.getBooleanExtra("read_only", false)

        setTitleAndSubtitle(
            getString(R.string.activity_title_terms_of_service),
            if (readOnly) null else getString(R.string.caption_terms_of_service),
            readOnly
        )

        bindViews()
        if (sessionDataSource.isOnlineCheckInEnabled) {
            loadTermsText()
        }
    }
}
