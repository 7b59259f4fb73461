/*
 * Base screen for entering one piece of free text and saving it through a `CustomTextProvider`
 * presenter. The starting text comes from the `CURRENT_CUSTOM_TEXT` intent extra and passes
 * through the presenter before it is shown. The save menu item sends the field's text to
 * `saveCustomText`. The presenter then calls `showContent` on success, which shows a dialog whose
 * OK button returns `RESULT_OK`, or `showRetryAlert`, which offers to resend or to close the
 * screen.
 */
package com.draveno.patientportal.core.activities

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.draveno.patientportal.ActivityHelper
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.configureInputField
import view.CustomTextProvider
import base.BaseView

abstract class TextEntryActivity : BaseActivity(), BaseView {

    /**
     * A missing intent, missing extras or missing key all give an empty string, so the presenter
     * always receives a non-null value.
     */
    private fun getCurrentCustomText() = intent?.extras?.getString("CURRENT_CUSTOM_TEXT") ?: ""

    lateinit var presenter: CustomTextProvider
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var inputText: TextInputEditText
    private lateinit var progressBar: ProgressBar

    abstract fun initViews()

    /**
     * Only used for setting the title
     */
    abstract fun getTitleText(): String

    abstract fun getHint(): String

    abstract fun getSuccessMessageId(): Int

    override fun getContainerView(): View = constraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_custom)

        // This is the first subclass hook, and `setInitialText` below reads `presenter`, so the
        // presenter must be assigned by the time that call runs.
        initViews()
        applyActionBar(getTitleText(), true)
        title = getTitleText()

        constraintLayout = findViewById(R.id.container)
        inputText = findViewById(R.id.custom_text_input)
        configureInputField(inputText)
        progressBar = findViewById(R.id.progressBar)
        progressBar.visibility = View.GONE

        presenter.setInitialText(getCurrentCustomText())
        // The field shows what the presenter returns after seeding, which may differ from the raw
        // extra.
        inputText.setText(presenter.getCurrentText())
        inputText.hint = getHint()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityHelper.hideKeyboard(this)
    }

    override fun showContent() {
        val builder = AlertDialog.Builder(this).apply {
            setTitle(R.string.success_title)
            setMessage(getSuccessMessageId())
            setPositiveButton("OK", ::finishWithSuccess)
        }
        val dialog = builder.create()
        // The dialog is shown before its positive button is fetched for the width change below,
        // because the button is only available once the dialog has been created.
        dialog.show()
        (dialog.getButton(AlertDialog.BUTTON_POSITIVE).layoutParams as LinearLayout.LayoutParams).also { params ->
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
        }
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun stopLoading() {
        progressBar.visibility = View.GONE
    }

    override fun showRetryAlert() {
        // "Yes" resends whatever is in the field now; "No" closes the screen without setting a
        // result, so the caller gets the default canceled result.
        showAlertDialog(
            "Request Failed",
            "The Request has failed, do you want to retry?",
            0,
            "Yes",
            ::retrySaveClicked,
            "No",
            ::retryCancelClicked
        )
    }

    override fun showError(message: String) {
        showErrorSnackbar(getContainerView()!!, message, 0, R.color.modmed_red_200)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // No result is set on this path, so leaving by back never reports `RESULT_OK`.
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.action_save -> {
                // This matches `saveText`; both paths read the field's current contents at the
                // time of the call.
                presenter.saveCustomText(inputText.text.toString())
            }
        }

        return true
    }

    private fun saveText() {
        presenter.saveCustomText(inputText.text.toString())
    }

    private fun retrySaveClicked(di: DialogInterface, i: Int) {
        di.dismiss()
        saveText()
    }

    private fun retryCancelClicked(di: DialogInterface, i: Int) {
        di.dismiss()
        finish()
    }

    /**
     * This is the only place that sets `RESULT_OK`, so the caller sees success only after the user
     * acknowledges the success dialog.
     */
    private fun finishWithSuccess(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        setResult(Activity.RESULT_OK)
        finish()
    }
}
