/*
 * Shows the login form and hands sign-in actions to the injected LoginPresenter, which answers
 * through the LoginView methods this activity implements. onCreate binds the views and attaches
 * itself to the presenter before it registers listeners or passes on the launch intent, and
 * onDestroy detaches it again. One layout serves two forms: the full sign-in (URL, username,
 * password) and the easy-login form (last name, date of birth). Which form is showing is read back
 * from the date-of-birth field's visibility. When sign-in succeeds, the presenter calls
 * onLoginCompleted, which opens terms, biometric setup or home and finishes this screen.
 */
package com.draveno.patientportal.features.login.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.login.LoginPresenter
import biometric.BiometricLoginHelper
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.login.EasyLoginType
import com.draveno.patientportal.core.utils.LoginPreferences
import com.draveno.patientportal.core.utils.Navigator
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import ui.LoginView

/**
 * Login screen: practice URL, username and password, or the easy-login form (last name and date of
 * birth) that a deep link opens. [LoginPresenter] does the work; this class shows what it asks for.
 */
class LoginActivity : LoginActivityBase(), LoginView {

    /**
     * Set through LoginActivityMembersInjector when a context becomes available (see
     * LoginActivityBase). That happens inside super.onCreate, so the presenter can be used from
     * attachView on.
     */
    @Inject
    lateinit var presenter: LoginPresenter

    /**
     * Bound in onCreate after setContentView; being lateinit, reading any of these earlier throws.
     */
    private lateinit var urlLayout: TextInputLayout
    private lateinit var urlEditText: EditText
    private lateinit var usernameLayout: TextInputLayout
    private lateinit var usernameEditText: EditText
    private lateinit var passwordLayout: TextInputLayout
    private lateinit var passwordEditText: EditText
    private lateinit var dobLayout: TextInputLayout
    private lateinit var dobEditText: EditText
    private lateinit var signInButton: Button
    private lateinit var forgotPasswordText: TextView
    private lateinit var easyLoginTitle: TextView
    private lateinit var versionText: TextView
    private lateinit var progress: ProgressBar

    /**
     * Started when the server reports an expired password. A new password logs in again with it;
     * anything else ends the half-open session.
     */
    private val resetPasswordLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val newPassword = result.data?.getStringExtra("newpasswrd")
            if (result.resultCode == Activity.RESULT_OK && newPassword != null) {
                // The field is refilled so that a later retry from the form sends the new
                // password, not the expired one.
                passwordEditText.setText(newPassword)
                // The URL and username come from the form as they stand; the new password is
                // passed straight from the result extra.
                presenter.validateAndLogin(urlEditText.text.toString(), usernameEditText.text.toString(), newPassword)
            } else {
                sessionManager.startLogout(false, false, this)
            }
        }

    override fun shouldEnforceSecurity() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        urlLayout = findViewById(R.id.url_input_layout)
        urlEditText = findViewById(R.id.url_edit_text)
        usernameLayout = findViewById(R.id.username_input_layout)
        usernameEditText = findViewById(R.id.username_edit_text)
        passwordLayout = findViewById(R.id.password_input_layout)
        passwordEditText = findViewById(R.id.password_edit_text)
        dobLayout = findViewById(R.id.dob_input_layout)
        dobEditText = findViewById(R.id.dob_edit_text)
        signInButton = findViewById(R.id.sign_in_button)
        forgotPasswordText = findViewById(R.id.forgot_password_text)
        easyLoginTitle = findViewById(R.id.easy_login_title)
        versionText = findViewById(R.id.version_text)
        progress = findViewById(R.id.login_progress)

        // Must come before the listeners and handleIntent, because the presenter calls back into
        // this view as soon as it gets an intent or a submit.
        presenter.attachView(this)
        // The username is kept once a sign-in has gone through: this sign-in is not the device's
        // first, so the in-app review may be asked from now on.
        if (LoginPreferences.getUsername(this).isNotEmpty()) LoginPreferences.markFirstTimeLoginDone(this)
        signInButton.setOnClickListener { submit() }
        // Returns true only for the Done action, which consumes it and submits; any other action
        // returns false and keeps its normal keyboard handling.
        passwordEditText.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) submit() }
        }
        forgotPasswordText.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }
        // The extra defaults to false, so a plain launch shows no snackbar.
        if (intent.getBooleanExtra("show_expired_session", false)) {
            showDefaultSnackbar(findViewById(R.id.login_root), getString(R.string.login_session_expired))
        }
        // The launch intent goes through the same path as later ones from onNewIntent; absent
        // extras reach the presenter as nulls.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, getIntent would keep returning the first launch intent instead of the
        // newest one.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back to this screen can bring the prompt up again;
        // the presenter decides whether it should.
        if (presenter.shouldPromptBiometric(this)) {
            promptBiometricLogin()
        }
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so the presenter stops calling into a view that is being
        // torn down.
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * LogoutManager reports the end of a logout here; a login waiting on it goes on.
     */
    override fun onRefresh() {
        super.onRefresh()
        presenter.resumeAfterBiometric()
    }

    private fun handleIntent(intent: Intent) {
        presenter.onIntentReceived(
            intent.getSerializableExtra("EASY_LOGIN_TYPE") as EasyLoginType?,
            intent.getStringExtra("LOGIN_FIRM_URL"),
            intent.getStringExtra("LOGIN_TOKEN"),
            intent.getStringExtra("LOGIN_USERNAME")
        )
    }

    private fun submit() {
        // Old field errors are cleared first, so only the errors from the presenter's fresh
        // validation show. The date of birth is sent in both forms; after resetLoginForm it is an
        // empty string.
        clearErrors()
        presenter.submitForm(
            urlEditText.text.toString(),
            usernameEditText.text.toString(),
            passwordEditText.text.toString(),
            dobEditText.text.toString()
        )
    }

    private fun clearErrors() {
        urlLayout.error = null
        usernameLayout.error = null
        passwordLayout.error = null
        dobLayout.error = null
    }

    private fun promptBiometricLogin() {
        // With no cipher from the helper there is nothing to unlock, and no prompt is shown.
        val cipher = BiometricLoginHelper.getDecryptCipher(this) ?: return
        // Callbacks run on the main executor, so the presenter and the views are reached on the UI
        // thread.
        val prompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    // The cipher is taken from the authenticated result, not the local one. Only
                    // success is overridden: errors and failed attempts fall to the callback's
                    // empty defaults and leave the form as it is.
                    val decryptCipher = result.cryptoObject?.cipher ?: return
                    // If the stored credentials cannot be decrypted, the helper returns null and
                    // no login starts.
                    BiometricLoginHelper.decryptStoredCredentials(decryptCipher, this@LoginActivity)
                        ?.let { presenter.loginWithCredentials(it) }
                }
            })
        prompt.authenticate(BiometricLoginHelper.createPromptInfo(this, getString(R.string.login_biometric_title)),
            BiometricPrompt.CryptoObject(cipher))
    }

    /**
     * The form mode is held only in view state: showEasyLogin makes this field VISIBLE and
     * resetLoginForm sets it to GONE.
     */
    private fun isEasyLoginShown() = dobLayout.visibility == View.VISIBLE

    // region LoginView

    override fun showLoading() {
        progress.visibility = View.VISIBLE
        // Disabling the button stops a second tap from starting another request while one is
        // running.
        signInButton.isEnabled = false
    }

    override fun stopLoading() {
        progress.visibility = View.GONE
        signInButton.isEnabled = true
    }

    override fun showError(message: String?) {
        // Closing the dialog asks the presenter to retry only in the easy-login form; in the full
        // form it just closes.
        showSimpleDialog(getString(R.string.generic_error_title), message, getString(R.string.ok)) { _, _ ->
            if (isEasyLoginShown()) presenter.onRetryRequested()
        }
    }

    override fun showRetryAlert() {
        // Goes through showError, so the retry-on-close rule there applies here too.
        showError(getString(R.string.general_error_message))
    }

    override fun setVersionText(version: String) {
        versionText.text = version
    }

    override fun fillCredentials(username: String?, firmUrl: String?, password: String?) {
        // TextView treats null text as empty, so a missing value clears the field.
        urlEditText.setText(firmUrl)
        usernameEditText.setText(username)
        passwordEditText.setText(password)
    }

    override fun showEasyLogin(easyLoginType: EasyLoginType) {
        easyLoginTitle.visibility = View.VISIBLE
        // As an expression, this when must cover every EasyLoginType constant; a new constant
        // stops compiling here until it gets a title. Both check-in types share one title.
        easyLoginTitle.setText(
            when (easyLoginType) {
                EasyLoginType.VIDEO_VISIT -> R.string.login_easy_title_video_visit
                EasyLoginType.ONLINE_CHECK_IN, EasyLoginType.ONLINE_CHECK_IN_CREATE_PASSWORD -> R.string.login_easy_title_check_in
                EasyLoginType.FIRM_AND_USERNAME_LOGIN -> R.string.login_easy_title
            }
        )
        urlLayout.visibility = View.GONE
        passwordLayout.visibility = View.GONE
        forgotPasswordText.visibility = View.GONE
        // In this form the field holds the last name (see the hint below), so a username left in
        // it would be submitted as the last name.
        usernameEditText.setText("")
        usernameLayout.hint = getString(R.string.login_last_name_hint)
        dobLayout.visibility = View.VISIBLE
    }

    /**
     * Undoes showEasyLogin step by step. The username field keeps its text, and only its hint goes
     * back.
     */
    override fun resetLoginForm() {
        clearErrors()
        easyLoginTitle.visibility = View.GONE
        dobLayout.visibility = View.GONE
        dobEditText.setText("")
        urlLayout.visibility = View.VISIBLE
        passwordLayout.visibility = View.VISIBLE
        forgotPasswordText.visibility = View.VISIBLE
        usernameLayout.hint = getString(R.string.login_username_hint)
    }

    /**
     * Takes a string resource id, so the presenter picks the message and this method only resolves
     * it.
     */
    override fun showUrlError(message: Int) {
        urlLayout.error = getString(message)
    }

    override fun showUsernameError(message: Int) {
        usernameLayout.error = getString(message)
    }

    override fun showPasswordError(message: Int) {
        passwordLayout.error = getString(message)
    }

    override fun showDateOfBirthError(message: Int) {
        dobLayout.error = getString(message)
    }

    override fun showFirmChanged(clinicName: String?, firmUrl: String?) {
        showSimpleDialog(getString(R.string.login_firm_changed_title),
            getString(R.string.login_firm_changed_message, clinicName), getString(R.string.ok)) { _, _ ->
            urlEditText.setText(firmUrl)
            presenter.routeAfterLogin()
        }
    }

    override fun showGdprQuestion() {
        // Picked by position: tapping the first label sends "YES", the second "NO", the third
        // "OTHER". The two arrays must stay in the same order.
        val answers = arrayOf("YES", "NO", "OTHER")
        // Kept in activeDialog, the field also used by the base dialogs. Not cancelable, so the
        // user must choose an answer.
        activeDialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
            .setTitle(R.string.login_gdpr_title)
            .setCancelable(false)
            .setItems(arrayOf<CharSequence>(getString(R.string.button_yes), getString(R.string.button_no), getString(R.string.other))) { _, which ->
                presenter.submitGdprAnswer(answers[which])
            }
            .create()
        activeDialog.show()
    }

    override fun showGdprRestricted() {
        showLoggedOutDialog(R.string.login_gdpr_title, R.string.login_gdpr_restricted_message)
    }

    override fun showLoginNotAllowed() {
        showLoggedOutDialog(R.string.generic_error_title, R.string.login_not_allowed_message)
    }

    /**
     * The session the server opened is closed when the user leaves the dialog.
     */
    private fun showLoggedOutDialog(title: Int, message: Int) {
        // Only a positive button is passed, so leaving through OK always starts the logout.
        showAlertDialog(getString(title), getString(message), 0, getString(R.string.ok),
            { _, _ -> sessionManager.startLogout(false, false, this) }, null, null)
    }

    override fun showPasswordExpired() {
        // OK starts the reset screen through resetPasswordLauncher, so its result comes back to
        // the handler above. Cancel ends the session.
        showAlertDialog(getString(R.string.password_expired), getString(R.string.password_expired_message), 0,
            getString(R.string.ok), { _, _ ->
                resetPasswordLauncher.launch(Intent(this, ResetPasswordActivity::class.java))
            }, getString(R.string.cancel), { _, _ -> sessionManager.startLogout(false, false, this) })
    }

    override fun showForceUpdate() {
        // The single button opens the store and never returns to the presenter, so login cannot go
        // on past this dialog.
        showAlertDialog(getString(R.string.login_update_title), getString(R.string.login_force_update_message), 0,
            getString(R.string.login_update_button), { _, _ -> Navigator.openPlayStore(this) }, null, null)
    }

    override fun showOptionalUpdate() {
        // Here "later" calls onResumeLogin, so the login goes on without the update.
        showAlertDialog(getString(R.string.login_update_title), getString(R.string.login_optional_update_message), 0,
            getString(R.string.login_update_button), { _, _ -> Navigator.openPlayStore(this) },
            getString(R.string.login_update_later), { _, _ -> presenter.onResumeLogin() })
    }

    /**
     * Terms not yet accepted by this user on this practice come first; the biometric offer follows
     * them, otherwise the home screen opens.
     */
    override fun onLoginCompleted() {
        // Read once, then either handed to the terms screen as EXTRA_ENABLE_BIOMETRIC, so the
        // offer can follow acceptance, or used here directly.
        val offerBiometric = presenter.shouldOfferBiometric(this)
        if (!presenter.isCurrentDevice) {
            startActivity(Intent(this, TermsOfServiceActivity::class.java)
                .putExtra("EXTRA_ENABLE_BIOMETRIC", offerBiometric))
        } else if (offerBiometric) {
            Navigator.openEnableBiometric(this)
        } else {
            Navigator.openHomeScreen(this, securityChecker)
        }
        // Runs in every branch, so pressing back on the next screen does not come back to login.
        finish()
    }

    override fun closeLogin() {
        finish()
    }

    // endregion
}
