package com.draveno.patientportal.features.login.activities

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import com.google.android.material.datepicker.MaterialDatePicker
import com.draveno.patientportal.ActivityHelper
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.showAlertDialog
import com.draveno.patientportal.core.utils.DialogUtils
import com.draveno.patientportal.core.utils.LoginPreferences
import com.draveno.patientportal.features.login.viewmodels.ForgotPasswordViewModel
import app.adapters.AppSupport
import app.binding.ForgotPasswordBinding
import app.rules.StringPolicy

class ForgotPasswordActivity : ForgotPasswordActivityBase(), DialogUtils.DateFormattedCallback {

    private lateinit var binding: ForgotPasswordBinding
    private val viewModel: ForgotPasswordViewModel by viewModels()
    private var datePickerDialog: MaterialDatePicker<*>? = null
    private lateinit var loginUtils: StringPolicy
    private lateinit var loadingDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loginUtils = AppSupport()
        setTitleAndSubtitle(
            getString(R.string.password_reset),
            getString(R.string.caption_title_password_reset),
            true
        )
        setupButtons()
        // The dialog is built once here and only shown or dismissed by the observer. It also acts
        // as the in-flight flag checked in onNextClick.
        loadingDialog = DialogUtils.showProgressDialog(this, R.string.progress_dialog_reset, null)
        val existingAddress = LoginPreferences.getServerAddress(this)
        // The URL field is only prefilled when a non-empty address is cached.
        if (existingAddress.length > 0) {
            binding.practiceUrlEditText.setText(existingAddress)
        }
        observeData()
        binding.calendarLayout.dateTextView.setOnTouchListener { view, event ->
            onDateFieldTouch(
                view,
                event
            )
        }
    }

    override fun shouldEnforceSecurity() = false

    private fun navigateToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so login becomes the only
        // screen and Back from it cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun observeData() {
        // Loading is checked first. On success, the user only leaves this screen when they press
        // OK in the alert.
        viewModel.getResult.observe(this) { state ->
            if (state.isLoading) {
                loadingDialog.show()
            } else if (state.isSuccess) {
                loadingDialog.dismiss()
                showAlertDialog(this,
                    getString(R.string.password_reset),
                    getString(R.string.dialog_message_password_reset),
                    getString(R.string.ok),
                    { _, _ ->
                        navigateToLogin()
                    })
            } else if (state.isError) {
                loadingDialog.dismiss()
                val message = state.error?.message
                // Errors without a message fall back to a generic snackbar rather than an alert
                // with no body.
                if (message != null) {
                    showAlertDialog(
                        this,
                        getString(R.string.password_reset_error),
                        message,
                        getString(R.string.ok)
                    )
                } else {
                    showErrorSnackbar(
                        binding.root,
                        getString(R.string.general_error_message),
                        -1,
                        R.color.modmed_red_200
                    )
                }
            }
        }
    }

    private fun onDateFieldTouch(view: View?, event: MotionEvent?): Boolean {
        // The picker opens on ACTION_DOWN only, so one tap sequence opens it once rather than
        // again on move or up.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            showDatePicker()
        }
        // The view still gets the event for its own handling. A null view counts the event as
        // consumed.
        return view?.onTouchEvent(event) ?: true
    }

    private fun setupButtons() {
        // Give our buttons the correct text and set our click listener
        findViewById<Button>(R.id.next_button).apply {
            setText(R.string.button_send_email)
            setOnClickListener { onNextClick(it) }
        }
        findViewById<Button>(R.id.prev_button).apply {
            setText(android.R.string.cancel)
            setOnClickListener { onPrevClick(it) }
        }
    }

    /******* OnClickListeners for Buttons ********/
    // Validate the fields and submit our data to the server
    private fun onNextClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Taps are ignored while the progress dialog is showing, so a pending request is never
        // sent twice.
        if (!loadingDialog.isShowing) {
            validateAndSubmit()
        }
    }

    // Go to the previous screen
    private fun onPrevClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onBackPressed()
    }

    /******* End OnClickListeners for Buttons ********/

    /**
     * Creates the date picker (if necessary) and displays it.
     */
    private fun showDatePicker() {
        // Opening the picker clears any date error left by validation.
        binding.calendarLayout.dateTextView.error = null
        // The picker is built lazily and reused on later taps.
        if (datePickerDialog == null) {
            datePickerDialog = DialogUtils.createMaterialDatePicker(
                getString(R.string.date_picker_enter_date_of_birth), this
            )
        }
        datePickerDialog?.show(supportFragmentManager, "datePicker")
    }

    /**
     * Validate the URL, date of birth, username, and last name fields. If validation is
     * successful, attempt to submit the information to the server to reset the password.
     */
    private fun validateAndSubmit() {
        val url = binding.practiceUrlEditText.text?.trim().toString()
        val username = binding.usernameEditText.text?.trim().toString()
        val lastName = binding.lastNameEditText.text?.trim().toString()

        // Fields are checked in order and only the first failure gets focus and an error. Nothing
        // is submitted until every check passes.
        if (url.isEmpty()) {
            // The URL field can't be empty. Set the error for the URL field
            binding.practiceUrlEditText.run {
                requestFocus()
                error = getString(R.string.error_edittext_url_empty)
            }
        } else if (!loginUtils.isEmpty(url)) {
            // The URL field must be a valid URL. Set the error for the URL field
            binding.practiceUrlEditText.run {
                requestFocus()
                error = getString(R.string.error_edittext_url_not_valid)
            }
        } else if (loginUtils.isNumeric(url)) {
            // The URL field must not contain extra characters. Set the error for the URL field
            binding.practiceUrlEditText.run {
                requestFocus()
                error = getString(R.string.error_edittext_url_extra_characters)
            }
        } else if (username.isEmpty()) {
            // The username field can not be empty. Set the error for the username field
            binding.usernameEditText.run {
                requestFocus()
                error = getString(R.string.error_edittext_empty_username)
            }
        } else if (lastName.isEmpty()) {
            // The last name field can not be empty. Set the error for the last name field
            binding.lastNameEditText.run {
                requestFocus()
                error = getString(R.string.error_edittext_empty_last_name)
            }
        } else if (binding.calendarLayout.dateTextView.text.toString().isEmpty()) {
            // The date of birth field can not be empty. Set the error for the date of birth field
            binding.calendarLayout.dateTextView.run {
                requestFocus()
                error = getString(R.string.error_empty_date_of_birth)
            }
        } else {
            // Attempt to submit the information to the server to reset the password
            viewModel.requestResetPasswordEmail(
                url, username, lastName, binding.calendarLayout.dateTextView.text.toString()
            )
            // The keyboard is hidden only after a submit, not when validation fails.
            ActivityHelper.hideKeyboard(this)
        }
    }

    override fun onDateFormatted(selectedDate: String) {
        // The error is cleared here too, since a date picked later makes the earlier error stale.
        binding.calendarLayout.dateTextView.run {
            error = null
            setText(selectedDate)
        }
    }

    override fun onBackPressed() {
        // Besides the default back handling, this always restarts login in a cleared task.
        super.onBackPressed()
        navigateToLogin()
    }
}
