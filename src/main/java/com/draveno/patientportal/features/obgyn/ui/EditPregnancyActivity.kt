/*
 * Lets the user either update or delete a past pregnancy that arrives under the
 * "EDIT_PREGNANCY_TAG" extra. A radio group picks the action and relabels the action button. The
 * button then either forwards the same entity to AddPastPregnancyActivity through a result
 * launcher, or asks for confirmation and tells the view model to remove it. Both paths finish this
 * screen with RESULT_OK or RESULT_CANCELED, so the caller learns whether the list changed.
 * isUpdateClicked links the radio choice to the button click.
 */
package com.draveno.patientportal.features.obgyn.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.binding.EditPastPregnancyBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.core.activities.BaseActivity
import com.draveno.patientportal.core.extensions.showConfirmDialog
import com.draveno.patientportal.core.extensions.showMessageWithButton
import com.draveno.patientportal.features.obgyn.model.PregnancyListEntity
import com.draveno.patientportal.features.obgyn.viewmodel.PastPregnancyViewModel

class EditPregnancyActivity : BaseActivity() {

    private lateinit var binding: EditPastPregnancyBinding
    private val viewModel: PastPregnancyViewModel by viewModels()
    /**
     * Only onActionOptionChecked sets this, and while it keeps its false default the button takes
     * the removal path.
     */
    private var isUpdateClicked = false

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * which the result API requires.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onEditResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditPastPregnancyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActionBarTitle(getString(R.string.pregnancy_edit))

        // The view model gets the pregnancy only when the extra exists, but the update path in
        // onEditButtonClicked reads and casts the extra again without this check.
        if (intent.extras?.containsKey("EDIT_PREGNANCY_TAG") == true) {
            viewModel.setPregnancy(intent.extras?.get("EDIT_PREGNANCY_TAG") as PregnancyListEntity)
        }

        binding.updateRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            onActionOptionChecked(group, checkedId)
        }

        binding.actionButton.setOnClickListener {
            onEditButtonClicked(it)
        }
        // On success this returns RESULT_OK so the caller can refresh. On error it shows a message
        // and returns RESULT_CANCELED after the dialog is dismissed. Any state that is neither
        // success nor error is ignored.
        viewModel.getRemoveState().observe(this) {
            if (it.isSuccess) {
                setResult(Activity.RESULT_OK)
                finish()
            } else if (it.isError) {
                showMessageWithButton(
                    this,
                    getString(R.string.general_error_message),
                    getString(R.string.ok)
                ) { dialog, _ ->
                    dialog.dismiss()
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    /**
     * Since the action option was changed, we have to change the text of the action button and
     * activate it.
     */
    private fun onActionOptionChecked(group: RadioGroup, checkedId: Int) {
        val radioButton: RadioButton = group.findViewById(checkedId)
        binding.actionButton.isEnabled = true
        val text = radioButton.text.toString()
        // The choice is matched by the radio button's visible text against string resources. If a
        // label differs from these strings, neither branch runs and the flag and button text stay
        // unchanged.
        if (text == getString(R.string.update_information)) {
            isUpdateClicked = true
            binding.actionButton.text = getString(R.string.button_next)
        } else if (text == getString(R.string.remove_pregnancy_added_by_mistake)) {
            isUpdateClicked = false
            binding.actionButton.text = getString(R.string.remove)
        }
    }

    /**
     * Since the edit button was clicked, we will ask to confirm removing the pregnancy if removal
     * was selected. In case updating was selected, just continue to the add pregnancy activity
     * with the pregnancy that needs to be edited.
     */
    private fun onEditButtonClicked(view: View) {
        if (isUpdateClicked) {
            val intent = Intent(this, AddPastPregnancyActivity::class.java)
            val pregnancyEntity =
                this.intent.extras?.get("EDIT_PREGNANCY_TAG") as PregnancyListEntity
            intent.putExtra("EDIT_PREGNANCY_TAG", pregnancyEntity)
            activityResultLauncher.launch(intent)
        } else {
            showConfirmDialog(this,
                getString(R.string.remove_pregnancy),
                getString(R.string.remove_pregnancy_description),
                getString(R.string.delete),
                getString(R.string.cancel),
                { dialog, _ ->
                    dialog.dismiss()
                    // The outcome arrives through the getRemoveState observer set up in onCreate.
                    viewModel.removePregnancy()
                }) { dialog, _ -> dialog.dismiss() }
        }
    }


    /**
     * Any code other than RESULT_OK, including a back press on the add screen, becomes
     * RESULT_CANCELED, and this screen finishes either way.
     */
    private fun onEditResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }
}
