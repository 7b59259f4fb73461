/*
 * Runs the password-reset deep link: parseDeepLink reads the target URL, username and token from
 * the launching URI, and validateInputs checks them before the view model is asked to validate the
 * token. observeTokenStatus then drives the progress dialog and, on success with no data, stores
 * the username and target URL in the session and opens the reset screen. Two error routes exist:
 * an expired token leads to the forgot-password screen, while any other error only dismisses its
 * dialog. The user can also enter a last name and a date of birth, and submitReset checks them
 * before calling redeemToken.
 */
package com.draveno.patientportal.features.login.activities

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import app.adapters.AppSupport
import app.binding.ResetPasswordDeeplinkBinding
import app.crash.CrashReporter
import app.rules.StringPolicy
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.draveno.patientportal.R
import com.draveno.patientportal.core.utils.DialogUtils
import com.draveno.patientportal.core.utils.Navigator
import com.draveno.patientportal.features.login.viewmodels.ResetPasswordDeeplinkViewModel

/**
 * Handle Deeplink Login for Reset Password
 */
class ResetPasswordDeeplinkActivity :
    ResetPasswordDeeplinkActivityBase(),
    DialogUtils.DateFormattedCallback {

    private lateinit var binding: ResetPasswordDeeplinkBinding

    val viewModel by viewModels<ResetPasswordDeeplinkViewModel>()
    private val urlValidator: StringPolicy = AppSupport()

    private lateinit var submitProgressDialog: ProgressDialog
    private var datePickerDialog: MaterialDatePicker<*>? = null

    private lateinit var deepLinkUri: Uri
    /**
     * These three values come from the deep-link query parameters and are trimmed. Each stays null
     * when its parameter is absent or the link is rejected.
     */
    private var targetUrl: String? = null
    private var username: String? = null
    private var token: String? = null

    override fun shouldEnforceSecurity(): Boolean = false

    @SuppressWarnings("ReturnCount")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResetPasswordDeeplinkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitleAndSubtitle(
            getString(R.string.password_reset),
            getString(R.string.caption_title_password_reset),
            false
        )

        // If the link is rejected, finish() does not leave onCreate, so the rest of the setup
        // still runs. validateInputs then fails on the null token and the token is never
        // validated.
        parseDeepLink(intent)

        CrashReporter().reportEvent(
            null,
            targetUrl,
            null
        )

        // The dialog is created before the buttons and the observer are set up, because both read
        // it. A click handler checking isShowing would throw if this lateinit were still unset.
        submitProgressDialog =
            DialogUtils.showProgressDialog(this@ResetPasswordDeeplinkActivity, R.string.progress_dialog_reset, null)

        bindButtons()

        if (validateInputs()) {
            observeTokenStatus()
            // These non-null assertions rely on validateInputs returning true only when the token,
            // username and target URL are all non-null and non-empty.
            viewModel.validateToken(targetUrl!!, token!!, username!!)
        }
    }

    private fun observeTokenStatus() {
        // The result is handled in three cases. A null data value on success means the token is
        // accepted, so the app navigates. The value false means the token expired. The value true
        // does nothing beyond dismissing the progress dialog.
        viewModel.getResult().observe(this) { resource ->
            if (resource.isLoading) {
                submitProgressDialog.show()
            } else if (resource.isSuccess) {
                submitProgressDialog.dismiss()
                if (resource.data == null) {
                    storeDeeplinkData()
                    launchResetPassword()
                } else {
                    if (resource.data == false) {
                        showErrorDialog(getString(R.string.password_token_expired), false)
                    }
                }
            } else if (resource.isError) {
                submitProgressDialog.dismiss()
                showErrorDialog(
                    if (resource.errorMessage != 0) {
                        getString(resource.errorMessage)
                    } else {
                        resource.error?.message ?:
                        getString(R.string.general_error_message)
                    }, true)
            }
        }
    }

    private fun parseDeepLink(intent: Intent) {
        val uri = intent.data
        var allParametersExist = uri != null
        if (uri != null) {
            val path = uri.path.toString()
            // The link must carry a URI whose path contains this action segment. A missing URI or
            // any other path finishes the activity.
            allParametersExist = path.contains("/ema/ForgotPasswordMobile.action")
            if (allParametersExist) {
                deepLinkUri = uri
                targetUrl = uri.getQueryParameter("targetUrl")?.trim()
                username = uri.getQueryParameter("username")?.trim()
                token = uri.getQueryParameter("token")?.trim()
            }
        }
        if (!allParametersExist) {
            finish()
        }
    }

    private fun bindButtons() {
        binding.buttonLayoutBinding.nextButton.setText(R.string.verify)
        binding.buttonLayoutBinding.nextButton.setOnClickListener {
            // Taps are ignored while a request is in progress, so the same reset is not submitted
            // twice.
            if (!submitProgressDialog.isShowing) {
                submitReset()
            }
        }

        binding.buttonLayoutBinding.prevButton.setText(android.R.string.cancel)
        binding.buttonLayoutBinding.prevButton.setOnClickListener {
            Navigator.handleDeepLinkLogin(
                this@ResetPasswordDeeplinkActivity,
                null,
                sessionDataSource
            )
        }

        binding.calendarLayoutBinding.dateTextView.setOnTouchListener { v, event ->
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                showDatePicker()
            }
            // The touch is passed on to the view's own handling and its result is returned, so the
            // picker opens on the press and normal touch processing still happens.
            v?.onTouchEvent(event) ?: true
        }
    }

    /**
     * Checks run in a fixed order: token, then username, then target URL. The first failure picks
     * the message. For example, a link with an empty token and an empty username reports only the
     * empty token. A Snackbar anchored to the progress view shows the message, and the method
     * returns true only when no check failed.
     */
    @SuppressWarnings("ReturnCount")
    private fun validateInputs(): Boolean {
        val token = this.token
        val error: String? =
            if (token.isNullOrEmpty()) {
                getString(R.string.error_edittext_empty_token)
            } else {
                val username = this.username
                if (username.isNullOrEmpty()) {
                    getString(R.string.error_edittext_empty_username)
                } else {
                    this.targetUrl.let {
                        if (it.isNullOrEmpty()) {
                            getString(R.string.error_edittext_url_empty)
                        } else if (!urlValidator.isEmpty(it)) {
                            getString(R.string.error_edittext_url_not_valid)
                        } else if (urlValidator.isBlank(it)) {
                            getString(R.string.error_edittext_url_extra_characters)
                        } else {
                            null
                        }
                    }
                }
            }

        if (error != null) {
            Snackbar.make(
                findViewById(R.id.progress),
                error,
                Snackbar.LENGTH_LONG
            ).show()
        }

        return error == null
    }

    private fun storeDeeplinkData() {
        sessionDataSource.setLastUsername(username)
        sessionDataSource.setFirmId(targetUrl)
    }

    /**
     * When isValidToken is false, dismissing the dialog also moves to the forgot-password screen;
     * when it is true, the dialog only closes.
     */
    private fun showErrorDialog(errorMessage: String, isValidToken: Boolean) {
        val title = getString(R.string.password_reset_error)
        val message = errorMessage
        val func = { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            if (!isValidToken) {
                navigateToForgotPassword()
            }
        }
        DialogUtils.createAlertDialog(
            this@ResetPasswordDeeplinkActivity,
            title,
            message,
            func
        ).show()
    }

    private fun launchResetPassword() {
        ResetPasswordActivity.start(this@ResetPasswordDeeplinkActivity, true)
        finish()
    }

    private fun navigateToForgotPassword() {
        val intent = Intent(this, ForgotPasswordActivity::class.java).apply {
            // Clearing the task makes the forgot-password screen the only activity left, so Back
            // cannot return to this deep-link flow.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        finish()
    }

    /**
     * The picker calls this with the formatted date. It also clears any error that submitReset set
     * on the empty field.
     */
    override fun onDateFormatted(selectedDate: String) {
        binding.calendarLayoutBinding.dateTextView.text = selectedDate
        binding.calendarLayoutBinding.dateTextView.error = null
    }

    private fun showDatePicker() {
        binding.calendarLayoutBinding.dateTextView.error = null

        // The picker is built once, on first use, and reused for later taps. This activity is
        // passed as its DateFormattedCallback.
        if (datePickerDialog == null) {
            datePickerDialog = DialogUtils.createMaterialDatePicker(
                getString(R.string.date_picker_enter_date_of_birth),
                this
            )
        }
        datePickerDialog?.show(supportFragmentManager, "datePicker")
    }

    private fun submitReset() {
        val lastName = binding.lastNameEditText.text?.trim()
        // The checks stop at the first failing branch: last name, blank target URL, the two
        // validator checks, then the date of birth. Only when all of them pass is redeemToken
        // called with the date text and the trimmed last name.
        when {
            lastName.isNullOrEmpty() -> {
                binding.lastNameEditText.requestFocus()
                binding.lastNameEditText.error =
                    getString(R.string.field_required_error)
            }

            targetUrl.isNullOrBlank() -> {
                Snackbar.make(
                    findViewById(R.id.progress),
                    getString(R.string.error_edittext_url_empty),
                    Snackbar.LENGTH_LONG
                ).show()
            }

            !urlValidator.isEmpty(targetUrl) -> {
                Snackbar.make(
                    findViewById(R.id.progress),
                    getString(R.string.error_edittext_url_not_valid),
                    Snackbar.LENGTH_LONG
                ).show()
            }

            urlValidator.isNumeric(targetUrl) -> {
                Snackbar.make(
                    findViewById(R.id.progress),
                    getString(R.string.error_edittext_url_extra_characters),
                    Snackbar.LENGTH_LONG
                ).show()
            }

            binding.calendarLayoutBinding.dateTextView.text.isEmpty() -> {
                binding.calendarLayoutBinding.dateTextView.requestFocus()
                binding.calendarLayoutBinding.dateTextView.error =
                    getString(R.string.error_empty_date_of_birth)
            }

            else -> {
                viewModel.redeemToken(
                    binding.calendarLayoutBinding.dateTextView.text.toString(),
                    lastName.toString()
                )
            }
        }
    }

    companion object {
    }
}
