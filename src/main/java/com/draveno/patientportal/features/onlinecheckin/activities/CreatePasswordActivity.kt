/*
 * Lets the user set a new password during online check-in, showing the URL, username and greeting
 * that the view model supplies. Save is enabled only while both password fields hold text, and
 * tapping it passes both texts to the view model. Its LiveData streams then drive the screen:
 * errors go onto the input layouts, loading shows the progress bar, and success opens the
 * confirmation screen and closes this one. The activity must be launched through start(), which
 * attaches the task it needs.
 */
package com.draveno.patientportal.features.onlinecheckin.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import app.binding.CreatePasswordOnlineCheckInBinding
import com.google.android.material.snackbar.Snackbar
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.setMessageColor
import com.draveno.patientportal.core.model.tasks.ToDoTask
import com.draveno.patientportal.core.utils.SimpleTextWatcher
import com.draveno.patientportal.features.onlinecheckin.CreateNewPasswordViewModel

class CreatePasswordActivity : CreatePasswordActivityBase() {
    private lateinit var binding: CreatePasswordOnlineCheckInBinding

    /**
     * Read lazily, so a missing extra throws only when first used, which is in the success branch.
     */
    private val onlineCheckInTask by lazy {
        intent.getParcelableExtra<ToDoTask>(ONLINE_CHECK_IN_TASK) ?: throw IllegalArgumentException("ToDoTask field is mandatory")
    }

    /**
     * Shared by both fields, so an edit to either one recomputes the enabled state from both
     * texts.
     */
    private val passwordWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            binding.saveButton.isEnabled = binding.newPassword.text.isNotEmpty() && binding.confirmPassword.text.isNotEmpty()
        }
    }

    private val viewModel: CreateNewPasswordViewModel by viewModels()

    private fun submitNewPassword(view: View) {
        viewModel.createNewPassword(binding.newPassword.text.toString(), binding.confirmPassword.text.toString())
    }

    private fun setupFocusListeners() {
        binding.newPassword.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onPasswordFocusChange(view, hasFocus) }
        binding.confirmPassword.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onConfirmFocusChange(view, hasFocus) }
    }

    /**
     * Any focus change, gained or lost, clears this field's error.
     */
    private fun onPasswordFocusChange(view: View, hasFocus: Boolean) {
        binding.newPasswordInputLayout.error = null
    }

    private fun onConfirmFocusChange(view: View, hasFocus: Boolean) {
        binding.confirmPasswordInputLayout.error = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreatePasswordOnlineCheckInBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.url.setText(viewModel.url)
        binding.username.setText(viewModel.username)
        binding.welcomeMessage.text = String.format("%s %s,", getString(R.string.welcome), viewModel.firstName)
        binding.newPassword.addTextChangedListener(passwordWatcher)
        binding.confirmPassword.addTextChangedListener(passwordWatcher)
        setupFocusListeners()

        // Server errors show under the new-password field, while mismatch errors show under the
        // confirm field; both hide the spinner so the user can retry.
        viewModel.serverError.observe(this, { serverErrorMessage ->
            binding.newPasswordInputLayout.error = serverErrorMessage
            binding.progressBar.visibility = View.GONE
            binding.saveButton.isEnabled = true
        })

        viewModel.mismatchError.observe(this, { mismatchErrorMessage ->
            binding.confirmPasswordInputLayout.error = mismatchErrorMessage
            binding.progressBar.visibility = View.GONE
            binding.saveButton.isEnabled = true
        })

        // The checks run in order loading, success, error, so a status with several flags set
        // takes the first matching branch.
        viewModel.passwordStatusLiveData.observe(this, { passwordStatus ->
            if (passwordStatus.isLoading) {
                binding.progressBar.visibility = View.VISIBLE
                binding.saveButton.isEnabled = false
            } else if (passwordStatus.isSuccess) {
                // Only the password's length is forwarded, not its text, together with the task.
                PasswordResetConfirmationActivity.start(this, viewModel.url, viewModel.username, viewModel.firstName, binding.newPassword.text.length, onlineCheckInTask)
                finish()
            } else if (passwordStatus.isError) {
                // A null or blank error message falls back to the generic failure string.
                var failureMessage = passwordStatus.error?.message.orEmpty()
                if (failureMessage.isBlank())
                    failureMessage = getString(R.string.password_change_failed)

                Snackbar.make(binding.rootLayout, failureMessage, Snackbar.LENGTH_LONG).setMessageColor(getColor(R.color.modmed_white)).apply {
                    this.view.setBackgroundColor(getColor(R.color.modmed_red_200))
                    // Raises the line limit so long server messages are not cut off; the safe call
                    // skips this if the text view is not found.
                    this.view.findViewById<TextView>(R.id.snackbar_text)?.maxLines = 10
                }.show()

                binding.progressBar.visibility = View.GONE
                binding.saveButton.isEnabled = true
            }
        })

        binding.saveButton.setOnClickListener {
            submitNewPassword(it)
        }
    }

    /**
     * Back does nothing, so the user can leave only through success.
     */
    override fun onBackPressed() {
        // intentionally left blank
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the shared watcher from both fields once the activity is destroyed.
        binding.newPassword.removeTextChangedListener(passwordWatcher)
        binding.confirmPassword.removeTextChangedListener(passwordWatcher)
    }

    companion object {
        private const val ONLINE_CHECK_IN_TASK = "ONLINE_CHECK_IN_TASK"

        /**
         * Stores the task under the same key that the lazy property reads.
         */
        fun start(context: Context, onlineCheckInTask: ToDoTask) {
            context.startActivity(Intent(context, CreatePasswordActivity::class.java).apply {
                putExtra(ONLINE_CHECK_IN_TASK, onlineCheckInTask)
            })
        }
    }
}
