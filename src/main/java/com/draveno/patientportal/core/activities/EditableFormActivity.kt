/*
 * Base screen for editing or deleting one record: the subclass supplies layout and view ids,
 * message ids and delete texts, and the presenter `P` does the saving and deleting. In `onCreate`,
 * the subclass hooks run in a fixed order: `initViews`, then the shared views are looked up, then
 * `setupViews`, then `loadData`. The presenter reports back through the `EditableFormView`
 * callbacks, which show alerts, toggle the progress bar or dim the save item. Back presses and the
 * delete button go through confirmation dialogs before anything is lost.
 */
package com.draveno.patientportal.core.activities

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.showSuccessAlert
import com.draveno.patientportal.core.extensions.showUnsavedChangesAlert
import view.EditableFormPresenter
import views.EditableFormView

abstract class EditableFormActivity<P : EditableFormPresenter> : BaseActivity(), EditableFormView {

    protected lateinit var container: ConstraintLayout
    protected lateinit var progress: ProgressBar
    protected lateinit var actionButton: Button
    lateinit var presenter: P
    /**
     * Assigned only in `onCreateOptionsMenu`, so `disableSave` and `enableSave` must not run
     * before the menu is created.
     */
    private lateinit var saveOption: MenuItem
    protected lateinit var confirmDeleteDialog: AlertDialog

    abstract fun getLayoutId(): Int

    abstract fun getContainerId(): Int

    abstract fun getActionButtonId(): Int

    abstract fun getSuccessEditMessageId(): Int

    abstract fun getSuccessDeleteMessageId(): Int

    abstract fun initViews()

    abstract fun setupViews()

    abstract fun loadData()

    abstract fun getDeleteTitle(): String

    abstract fun getDeleteMessage(): String

    override fun getContainerView(): View = container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Runs before `container`, `progress` and `actionButton` are looked up, so those
        // properties cannot be read inside `initViews`.
        initViews()

        container = findViewById(getContainerId())
        progress = findViewById(R.id.progress)
        actionButton = findViewById(getActionButtonId())
        // The action button never deletes directly; it always opens the confirmation dialog, which
        // subclasses may replace.
        actionButton.setOnClickListener { showDeleteConfirmation() }

        setupViews()

        loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        if (menu != null) {
            saveOption = menu.findItem(R.id.action_save)
            // `presenter` must already be assigned when the menu is built, because its `canSave`
            // result sets the initial state of the save item.
            if (!presenter.canSave()) {
                disableSave()
            }
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.action_save -> {
                presenter.save()
            }
        }
        // Returns true for every item, so unknown menu ids are consumed here and not passed to the
        // superclass.
        return true
    }

    override fun showSaveSuccess() {
        val message = getString(getSuccessEditMessageId())
        showSuccessAlert(message)
    }

    override fun showDeleteSuccess() {
        val message = getString(getSuccessDeleteMessageId())
        showSuccessAlert(message)
    }

    override fun showError(message: String) {
        showErrorSnackbar(getContainerView()!!, message, 0, R.color.modmed_red_200)
    }

    override fun showRetryAlert() {
    }

    override fun showLoading() {
        progress.visibility = View.VISIBLE
    }

    override fun stopLoading() {
        progress.visibility = View.GONE
    }

    override fun disableSave() {
        saveOption.isEnabled = false
        // `mutate` gives this item its own drawable state, so the alpha change does not leak to
        // other users of the same icon; 130 of 255 leaves it about half opaque.
        val wrappedDrawable = saveOption.icon?.mutate()
        wrappedDrawable?.alpha = 130
    }

    override fun enableSave() {
        saveOption.isEnabled = true
        val wrappedDrawable = saveOption.icon?.mutate()
        wrappedDrawable?.alpha = 255
    }

    override fun onBackPressed() {
        // With pending edits, the alert is shown and the activity stays open; it only closes when
        // nothing is unsaved.
        if (presenter.hasUnsavedChanges()) {
            showUnsavedChangesAlert()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Asks for confirmation before letting the presenter delete; subclasses may override.
     */
    open fun showDeleteConfirmation() {
        showAlertDialog(
            getDeleteTitle(),
            getDeleteMessage(),
            0,
            "Cancel",
            ::dismissDialog,
            "Delete",
            ::confirmDelete
        )
    }

    private fun dismissDialog(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

    private fun confirmDelete(di: DialogInterface, i: Int) {
        // The dialog is dismissed before `delete` is called, so the presenter's loading and result
        // callbacks appear without the dialog over them.
        di.dismiss()
        presenter.delete()
    }
}
