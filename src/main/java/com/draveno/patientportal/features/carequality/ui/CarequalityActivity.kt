/*
 * Shows and saves the patient's Carequality opt-in switch. onCreate observes two view-model
 * streams. The first is the initial status load, which fills the switch and wires it to
 * setOptedIn. The second is the update result, which confirms the save, finishes the screen or
 * offers a retry. The save button and both save dialogs call updateOptIn, so every save path ends
 * in the update observer, and back presses use isStatusCurrent to decide whether to prompt about
 * unsaved changes.
 */
package com.draveno.patientportal.features.carequality.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.google.android.material.snackbar.Snackbar
import com.draveno.patientportal.R
import com.draveno.patientportal.core.NavigationEvents
import com.draveno.patientportal.core.extensions.onClick
import com.draveno.patientportal.core.extensions.showConfirmDialog
import com.draveno.patientportal.core.extensions.showMessageDialog
import com.draveno.patientportal.core.activities.BaseActivity
import com.draveno.patientportal.features.carequality.viewModel.CarequalityViewModel
import app.binding.ActivityCarequalityBinding

/**
 * Activity for managing the Carequality data sharing opt-in setting.
 * Displays the current status and allows patients to update it.
 */
class CarequalityActivity : BaseActivity() {
    private lateinit var binding: ActivityCarequalityBinding
    private val viewModel: CarequalityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarequalityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(R.string.links_carequality, true)

        // Load data sharing status
        viewModel.getCarequalityDataSharingStatus().observe(this) {
            if (it.isLoading) {
                binding.loadingView.setVisibility(View.VISIBLE)
            } else if (it.isSuccess) {
                // The listener is attached only after the initial isChecked assignment, so loading
                // the stored value does not call setOptedIn; only user toggles do. Null data
                // counts as opted out.
                binding.optInSwitch.isChecked = it.data == true
                binding.optInSwitch.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.setOptedIn(isChecked)
                }
                binding.loadingView.setVisibility(View.GONE)
            } else if (it.isError) {
                // A failed load hides the content, and the dialog's only button closes the screen.
                binding.contentContainer.setVisibility(View.GONE)
                showMessageDialog(this, null, getString(R.string.carequality_unknown_error), getString(R.string.carequality_error_dismiss), { dialogInterface: DialogInterface, _: Int ->
                    finish()
                    dialogInterface.dismiss()
                }, false)
            }
        }

        // Handle update operation results
        viewModel.getUpdateData().observe(this) {
            if (it.isSuccess) {
                // With data true the snackbar is shown and the screen closes once it is dismissed;
                // any other data closes the screen at once.
                if (it.data == true) {
                    showSnackbarWithAction(binding.myHealthCarequalitySaveButton, getString(R.string.carequality_update_status_success), -1, R.color.cookieJar, FinishOnDismissCallback(this))
                } else {
                    finish()
                }
            } else if (it.isError) {
                // On a failed save the positive button calls updateOptIn again, and its result
                // comes back through this same observer; discard leaves without saving.
                showConfirmDialog(
                    this,
                    null,
                    getString(R.string.carequality_update_status_error),
                    getString(R.string.carequality_update_status_try_again),
                    getString(R.string.action_discard),
                    { dialogInterface: DialogInterface, _: Int ->
                        viewModel.updateOptIn()
                        dialogInterface.dismiss()
                    },
                    { _: DialogInterface, _: Int ->
                        NavigationEvents.onLeaveScreen()
                        finish()
                    }
                )
            }
        }

        // Handle save button click
        binding.myHealthCarequalitySaveButton.onClick {
            // Saves through updateOptIn, and the outcome arrives in the getUpdateData observer
            // above.
            viewModel.updateOptIn()
        }
    }

    /**
     * Handles back button press with a save confirmation.
     * Shows the save confirmation dialog when the status is not current.
     */
    override fun onBackPressed() {
        // With nothing unsaved, back leaves at once. Otherwise, choosing save runs updateOptIn,
        // and the screen closes only when the update observer reacts.
        if (viewModel.isStatusCurrent()) {
            NavigationEvents.onLeaveScreen()
            super.onBackPressed()
        } else {
            showConfirmDialog(
                this,
                getString(R.string.carequality_save_dialog_title),
                getString(R.string.carequality_save_dialog_message),
                getString(R.string.action_save),
                getString(R.string.action_discard),
                { dialogInterface: DialogInterface, _: Int ->
                    viewModel.updateOptIn()
                    dialogInterface.dismiss()
                },
                { _: DialogInterface, _: Int ->
                    NavigationEvents.onLeaveScreen()
                    finish()
                }
            )
        }
    }

    /**
     * Callback to finish the activity after a snackbar is dismissed.
     */
    private class FinishOnDismissCallback(private val activity: CarequalityActivity) : Snackbar.Callback() {
        /**
         * Finishes on every dismissal, whatever the event code, so the screen closes however the
         * snackbar goes away.
         */
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            super.onDismissed(transientBottomBar, event)
            activity.finish()
        }
    }
}
