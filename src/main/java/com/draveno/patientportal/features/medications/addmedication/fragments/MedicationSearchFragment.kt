/*
 * First wizard step: searches medications and records the picked result in the host's step
 * controller. Any change of selection also clears the chosen dosage, so a dosage picked for an
 * earlier medication does not carry over. A custom entry row offers manual entry. Choosing it
 * opens the custom medication screen with the current custom text and finishes the wizard.
 */
package com.draveno.patientportal.features.medications.addmedication.fragments

import android.content.Intent
import android.os.Bundle
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.medication.addmedication.MedicationResultEntity
import com.draveno.patientportal.core.model.ui.SearchDataUI
import com.draveno.patientportal.features.medications.addmedication.AddCustomMedicationActivity
import com.draveno.patientportal.features.medications.addmedication.AddMedicationActivity
import contract.MedicationSearchContract
import views.MedicationListView

/**
 * Screen 1 (Search List) of the Add Medication Form
 */
class MedicationSearchFragment : Hilt_MedicationSearchFragment<MedicationSearchContract, MedicationListView, MedicationResultEntity>(), MedicationListView {
  override fun getInitialImageRes() = R.drawable.empty_medications

  override fun getInitialText() =
      getString(R.string.search_to_add_your_medication)

  override fun getSearchHint() =
      getString(R.string.search_medication_hint)

  override fun getNoResultsText() =
      getString(R.string.search_to_add_your_medication)

  override fun setupPresenter() {
    // The presenter is initialized before the view is attached.
    presenter.initialize()
    presenter.attachView(this)
  }

  override fun onAddManuallyClicked() {
    if (activity is AddMedicationActivity) {
      // The text is passed under "CURRENT_CUSTOM_TEXT", the key AddMedicationActivity reads in
      // onStepsReady. The wizard is then finished, so Back does not return to it.
      val currentCustomText = (activity as AddMedicationActivity).getStepController().getCustomText()
      val intent = Intent(activity, AddCustomMedicationActivity::class.java)
      val bundle = Bundle()
      bundle.putString("CURRENT_CUSTOM_TEXT", currentCustomText)
      intent.putExtras(bundle)
      this@MedicationSearchFragment.startActivity(intent)
      (activity as AddMedicationActivity).finish()
    }
  }

  override fun getCustomEntryItem(): SearchDataUI? {
    val title = getString(R.string.can_t_find_the_medication)
    val buttonText = getString(R.string.tap_here_to_manually_add_medication)
    // The manual-entry row uses id 0, with the prompt as title and the call to action as button
    // text.
    return SearchDataUI(0, title, buttonText, false)
  }

  override fun onResume() {
    super.onResume()
    // The view is attached again on every resume, in addition to the attach in setupPresenter.
    presenter.attachView(this)
  }

  override fun onItemSelected(id: Long, isChecked: Boolean) {
    // The check state goes to the presenter first, so getItem can find the result by the same id.
    // Nothing beyond the presenter changes if the host is not AddMedicationActivity.
    presenter.setItemChecked(id, isChecked)
    if (activity is AddMedicationActivity) {
      if(isChecked) {
        (activity as AddMedicationActivity).getStepController().setSelectedMedication(presenter.getItem(id) as MedicationResultEntity)
      } else {
        (activity as AddMedicationActivity).getStepController().setSelectedMedication(null)
      }
      (activity as AddMedicationActivity).getStepController().setSelectedDosage(null)
      (activity as AddMedicationActivity).resetSteps()
    }
  }
}
