/*
 * Collects a new password twice, checks that both fields are filled and equal, then hands it to
 * the view model and reacts to the loading, success or error states it publishes. The launch flag
 * in the intent sets the title and message. It also decides how the screen exits: the
 * forgot-password flow starts LoginActivity directly, while the other case returns a result to the
 * caller. Success passes the confirmed password back, and cancel or back passes code 901 instead.
 */
package com.draveno.patientportal.features.login.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.binding.ResetPasswordBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.core.utils.DialogUtils
import com.draveno.patientportal.features.login.viewmodels.ResetPasswordViewModel

/**
 * Lets the user set a new password, either because it expired or after the forgot-password flow
 */
class ResetPasswordActivity : ResetPasswordActivityBase() {

    companion object {
        /**
         * When fromForgotPassword is true, the flags clear the existing task and the extra tells
         * the screen to start login itself on exit. When it is false, no extra is set, so the
         * screen reads false.
         */
        fun start(context: Context, fromForgotPassword: Boolean) {
            var intent = Intent(context, ResetPasswordActivity::class.java)
            if (fromForgotPassword) {
                intent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("FROM_FORGOT_PASSWORD", true)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ResetPasswordBinding

    private val viewModel by viewModels<ResetPasswordViewModel>()

    /**
     * Read lazily from the launch intent, then shared by showTitleAndMessage and finishWithResult.
     */
    private val fromForgotPassword by lazy {
        intent.getBooleanExtra("FROM_FORGOT_PASSWORD", false)
    }

    private fun onResetComplete() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showTitleAndMessage()

        setupButtons()
        observeViewModel()
    }

    /**
     * Reports code 901 through finishWithResult before the default back handling runs.
     */
    override fun onBackPressed() {
        finishWithResult(901)
        super.onBackPressed()
    }

    private fun finishWithResult(resultCode: Int) {
        val intent = Intent(this, LoginActivity::class.java).apply {
            // Only RESULT_OK carries the confirmed password. Any other code, such as 901, puts
            // that code under ENFORCE_LOGOUT_KEY.
            if (resultCode == Activity.RESULT_OK) {
                putExtra("newpasswrd", binding.confirmPasswordInput.text.toString())
            } else {
                putExtra("ENFORCE_LOGOUT_KEY", 901);
            }
        }

        // The forgot-password launch cleared the task, so no caller waits for a result and
        // LoginActivity is started instead.
        if (fromForgotPassword) {
            startActivity(intent);
        } else {
            setResult(resultCode, intent)
        }

        finish()
    }

    private fun observeViewModel() {
        // Loading only shows the progress bar. Success hides it and finishes with RESULT_OK. Error
        // hides it, shows a dialog and re-enables the fields that validateAndSubmit disabled.
        viewModel.getResult.observe(this, { result ->
            if (result.isSuccess) {
                binding.progressBarBinding.progressBar.visibility = View.GONE
                onResetComplete()
                finishWithResult(Activity.RESULT_OK)
            } else if (result.isError) {
                binding.progressBarBinding.progressBar.visibility = View.GONE
                showError(result.error?.message)
                binding.confirmPasswordInput.isEnabled = true
                binding.newPasswordInput.isEnabled = true
            } else if (result.isLoading) {
                binding.progressBarBinding.progressBar.visibility = View.VISIBLE
            }
        })
    }

    private fun showTitleAndMessage() {

        val title = if (fromForgotPassword) getString(R.string.change_password)
        else getString(R.string.password_expired)

        setTitleAndSubtitle(
            title,
            getString(R.string.caption_title_change_password), false
        )

        val message = if (fromForgotPassword) R.string.change_password_message
        else R.string.password_expired_message

        binding.infoLabel.setText(message)
    }

    private fun setupButtons() {
        binding.apply {
            buttonLayoutBinding.nextButton.setText(R.string.set_password)
            buttonLayoutBinding.prevButton.setText(R.string.cancel)
            buttonLayoutBinding.nextButton.setOnClickListener() {
                validateAndSubmit(
                    newPasswordInput.text.toString(), confirmPasswordInput.text.toString()
                )
            }

            buttonLayoutBinding.prevButton.setOnClickListener() {
                finishWithResult(901)
            }

            newPasswordInput.requestFocus()
        }
    }

    private fun validateAndSubmit(password: String, verifyPassword: String) {
        // Matching is checked only when both fields are filled. If both are empty, both get an
        // error and focus ends on the confirm field, because it is requested last.
        if (password.isNotEmpty() && verifyPassword.isNotEmpty()) {
            if (password != verifyPassword) {
                binding.confirmPasswordInput.error = getString(R.string.password_no_match)
                binding.confirmPasswordInput.requestFocus()
                return
            }

            // Disabled so the text can't change while the request runs; observeViewModel
            // re-enables them on error.
            binding.confirmPasswordInput.isEnabled = false
            binding.newPasswordInput.isEnabled = false

            viewModel.saveNewPassword(password, verifyPassword)
        } else {
            if (password.isEmpty()) {
                binding.newPasswordInput.requestFocus()
                binding.newPasswordInput.error = getString(R.string.field_required_error)
            }
            if (verifyPassword.isEmpty()) {
                binding.confirmPasswordInput.requestFocus()
                binding.confirmPasswordInput.error = getString(R.string.field_required_error)
            }
        }
    }

    private fun showError(message: String?) {
        // Uses the generic reset error text when the message is null or empty.
        val msg = if (message.isNullOrEmpty()) getString(R.string.password_reset_error_message) else message
        val title = getString(R.string.password_reset_error)
        DialogUtils.createAlertDialog(this, title, msg, null).show()
    }
}
