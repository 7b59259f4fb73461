/*
 * Screen for typing a medication by hand. It attaches itself to the presenter in initViews and
 * again on every resume, and detaches on pause. It supplies the hint, title and success message
 * resource that the base screen displays.
 */
package com.draveno.patientportal.features.medications.addmedication

import com.draveno.patientportal.R
import contract.CustomMedicationPresenter
import medicationview.CustomMedicationView

class AddCustomMedicationActivity : HiltAddCustomMedicationActivity(), CustomMedicationView {
  override fun initViews() {
    (presenter as CustomMedicationPresenter).attachView(this@AddCustomMedicationActivity)
  }

  /**
   * Detaching comes before super.onPause, so the presenter lets go of the view first.
   */
  override fun onPause() {
    (presenter as CustomMedicationPresenter).detachView()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    (presenter as CustomMedicationPresenter).attachView(this@AddCustomMedicationActivity)
  }

  override fun getHint() =
      "Please use this text box to manually add your medication."

  override fun getTitleText() =
      "Other Medication"

  override fun getSuccessMessageId() =
      R.string.add_medication_success_message

}
