/*
 * Shows a confirmation screen after a password reset and then continues online check-in. The
 * caller passes the URL, username, first name, password length and a check-in task through start,
 * and onCreate reads them back from the intent. The task and each string are read lazily and throw
 * IllegalArgumentException when missing, so a launch that skips start fails inside onCreate. The
 * next button opens the check-in landing page with the same task and closes this screen.
 */
package com.draveno.patientportal.features.onlinecheckin.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draveno.patientportal.R
import com.draveno.patientportal.core.activities.BaseActivity
import com.draveno.patientportal.core.model.tasks.ToDoTask
import app.binding.ActivityPasswordResetConfirmationBinding

class PasswordResetConfirmationActivity : BaseActivity() {
    /**
     * The key is a literal, not a companion constant, and start writes the same literal, so the
     * two must change together.
     */
    private val onlineCheckInTask: ToDoTask by lazy {
        intent.getParcelableExtra("ONLINE_CHECK_IN_TASK")
            ?: throw IllegalArgumentException("ToDoTask field is mandatory")
    }

    private val username: String by lazy {
        intent.getStringExtra(usernameExtra)
            ?: throw IllegalArgumentException("Username field is mandatory")
    }

    private val url: String by lazy {
        intent.getStringExtra(urlExtra)
            ?: throw IllegalArgumentException("Url field is mandatory")
    }

    private val firstName: String by lazy {
        intent.getStringExtra(firstNameExtra)
            ?: throw IllegalArgumentException("Firstname field is mandatory")
    }

    /**
     * A missing extra gives 0, which shows an empty password field rather than failing; a length
     * of 8 shows "********".
     */
    private val passLength: Int by lazy {
        intent.getIntExtra(passLengthExtra, 0)
    }

    private lateinit var binding: ActivityPasswordResetConfirmationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPasswordResetConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The first name is the only argument given to the title's format string.
        binding.passwordResetConfirmationTitle.text = String.format(
            getString(R.string.password_reset_confirmation_title), firstName
        )

        binding.nextButton.setOnClickListener {
            onContinueClicked(it)
        }

        binding.usernameText.text = username
        // The password itself is not shown, only one asterisk per character
        binding.passwordText.text = "*".repeat(passLength)
        binding.urlText.text = url
    }

    private fun onContinueClicked(view: View?) {
        OnlineCheckInLandingPageActivity.start(this, onlineCheckInTask)
        // Finishing removes this screen, so Back from the landing page does not return to it.
        finish()
    }

    companion object {
        val firstNameExtra = "PASSWORD_RESET_FIRSTNAME"
        val usernameExtra = "PASSWORD_RESET_USERNAME"
        val urlExtra = "PASSWORD_RESET_URL"
        val passLengthExtra = "PASSWORD_RESET_PASS_LENGTH"

        /**
         * The keys written here must match the ones the lazy properties read.
         */
        fun start(context: Context, url: String, username: String, firstName: String, passLength: Int, onlineCheckInTask: ToDoTask) {
            val intent = Intent(context, PasswordResetConfirmationActivity::class.java)
            intent.putExtra("ONLINE_CHECK_IN_TASK", onlineCheckInTask)
            intent.putExtra(urlExtra, url)
            intent.putExtra(usernameExtra, username)
            intent.putExtra(firstNameExtra, firstName)
            intent.putExtra(passLengthExtra, passLength)
            context.startActivity(intent)
        }
    }
}
