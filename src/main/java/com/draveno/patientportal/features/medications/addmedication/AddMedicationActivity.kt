/*
 * Runs a three-step add-medication wizard: search, then dosage, then status. The step controller
 * (AddMedicationForm) holds the current step and each selection. The pager fragments write their
 * choices into it and call resetSteps to turn Next on or off. Startup runs in order: initViews
 * attaches and resets the controller, then calls onViewsCreated. When the steps are ready,
 * onStepsReady restores custom text from the launching intent. onFinalSubmit saves through the
 * controller, and the success dialog closes the screen with RESULT_OK.
 */
package com.draveno.patientportal.features.medications.addmedication

import android.app.Activity
import android.app.AlertDialog
import app.portal.SessionListener
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.medications.AddMedicationPagerAdapter
import com.draveno.patientportal.features.medications.addmedication.fragments.MedicationDosageFragment
import com.draveno.patientportal.features.medications.addmedication.fragments.MedicationSearchFragment
import com.draveno.patientportal.features.medications.addmedication.fragments.MedicationStatusFragment
import contract.AddMedicationForm
import medicationview.AddMedicationView

/**
 * Activity to add a new medication.
 */
class AddMedicationActivity : HiltAddMedicationActivity(), AddMedicationView, SessionListener {
  override fun updateNextLabel() {
    // submitMode switches the last button from Next to Save.
    if(submitMode) nextButton.setText(R.string.save) else nextButton.setText(R.string.next)
  }

  override fun resetSteps() {
    // Next is enabled only when the current step has its required choice: a medication on step 1,
    // a dosage on step 2, a status on step 3. Any other step number leaves the button as it is.
    if(getStepController().getCurrentStep() == 1) {
      if(getStepController().hasSelectedMedication()) enableNext() else disableNext()
    } else if(getStepController().getCurrentStep() == 2) {
      if(getStepController().hasSelectedDosage()) enableNext() else disableNext()
    } else if(getStepController().getCurrentStep() == 3) {
      if(getStepController().hasStatus()) enableNext() else disableNext()
    }
  }

  override fun getTitleText(): String {
    return when (getStepController().getCurrentStep()) {
      1 -> getString(R.string.add_medication_title)
      2 -> getString(R.string.dosage)
      3 -> getString(R.string.status)
      else -> getString(R.string.add_medication_title)
    }
  }

  override fun getStepController(): AddMedicationForm {
    // Throws ClassCastException if stepController is not an AddMedicationForm.
    return stepController as AddMedicationForm
  }

  override fun createPagerAdapter(): AddMedicationPagerAdapter {
    val adapter = AddMedicationPagerAdapter(supportFragmentManager)
    // Each new adapter restarts the controller at step 1. Fragments are added in step order,
    // matching the numbers that resetSteps and getTitleText switch on.
    getStepController().setCurrentStep(1)
    adapter.addFragment(MedicationSearchFragment())
    adapter.addFragment(MedicationDosageFragment())
    adapter.addFragment(MedicationStatusFragment())
    return adapter
  }

  override fun getConfirmText() =
      "Yes"

  override fun getCancelText() =
      "No"

  override fun getExitMessage() =
      getString(R.string.cancel_request_appointment_message)

  override fun getExitTitle() =
      ""

  override fun showSuccessDialog() {
    // The dialog cannot be cancelled, so the OK button is the only way to dismiss it, and it
    // always ends in closeWithResult.
    AlertDialog.Builder(this@AddMedicationActivity)
        .setTitle(R.string.success_title)
        .setCancelable(false)
        .setMessage(R.string.add_medication_success_message)
        .setPositiveButton(R.string.ok) { dialog, _ ->
            dialog?.dismiss()
            closeWithResult()
        }.create().show()
  }

  override fun onPause() {
    getStepController().detachView()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    getStepController().attachView(this@AddMedicationActivity)
  }

  override fun initViews() {
    getStepController().attachView(this@AddMedicationActivity)
    // The controller is attached and reset before onViewsCreated, so the steps are built against a
    // cleared form.
    getStepController().reset()
    // The views exist now: the wizard builds its steps.
    onViewsCreated()
  }

  fun closeWithResult() {
    setResult(Activity.RESULT_OK)
    finish()
  }

  override fun onStepsReady() {
      val extras = intent?.extras
      // With no extras or no value under this key, the custom text becomes an empty string. The
      // search step sends text under the same key.
      val customText = extras?.getString("CURRENT_CUSTOM_TEXT") ?: ""
      getStepController().setCustomText(customText)
  }

  override fun onSessionChanged(value: String?) {
    getStepController().attachView(this@AddMedicationActivity)
  }

  override fun onFinalSubmit() {
    getStepController().save()
  }
}
