/*
 * Second wizard step: shows the dosages for the chosen medication as a checkable list. On each
 * resume it marks step 2 as current in the host's step controller and gives the presenter the
 * medication selected on step 1. Checking or unchecking a dosage updates the presenter and the
 * controller's selected dosage. It then asks the host activity to re-evaluate the Next button.
 */
package com.draveno.patientportal.features.medications.addmedication.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.CommonCheckableItemsListAdapter
import com.draveno.patientportal.core.model.medication.addmedication.MedicationResultEntity
import com.draveno.patientportal.core.model.ui.SearchDataUI
import com.draveno.patientportal.features.medications.addmedication.AddMedicationActivity
import javax.inject.Inject
import listeners.CheckableItemsListener
import contract.DosageContract
import medicationview.MedicationListView

/**
 * Screen 2 (Dose) of the Add Medication Form
 */
class MedicationDosageFragment : Hilt_MedicationDosageFragment(), MedicationListView, CheckableItemsListener {

  /**
   * This step has no search header.
   */
  override fun getSearchData(): SearchDataUI? =
      null

  /**
   * Assigned in onCreateView; used by the show/hide callbacks, which expect the view to exist.
   */
  private lateinit var doseList: RecyclerView
  private lateinit var adapter: CommonCheckableItemsListAdapter

  @Inject
  lateinit var presenter: DosageContract

  private fun setupDoseList() {
    // The adapter starts with whatever dosage items the presenter holds at view creation;
    // onDataAlreadyLoaded swaps in later items.
    adapter = CommonCheckableItemsListAdapter(presenter.getDosageItems())
    doseList.layoutManager = LinearLayoutManager(activity)
    doseList.adapter = adapter
  }

  override fun onDataRefreshed() {
  }

  override fun onDataAlreadyLoaded() {
    adapter.setData(presenter.getDosageItems())
  }

  override fun onDataEmpty() {
  }

  override fun showDoseList() {
    doseList.visibility = View.VISIBLE
  }

  override fun hideDoseList() {
    doseList.visibility = View.GONE
  }

  override fun onRetryRequested() {
  }

  override fun showRetryAlert() {
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    val root: View = inflater.inflate(R.layout.fragment_medication_dosage, container, false)
        doseList = root.findViewById(R.id.medication_dosage_list)
        // Attach and reset come before setupDoseList, which reads the presenter's dosage items.
        // The adapter is created here, before onResume and onPause use it.
        presenter.attachView(this@MedicationDosageFragment)
        presenter.reset()
        setupDoseList()
    return root
  }

  override fun onPause() {
    super.onPause()
    presenter.detachView()
    // The item listener is removed on pause and added back in onResume, so check events reach this
    // fragment only while it is resumed.
    adapter.removeListener()
  }

  override fun onResume() {
    super.onResume()
    presenter.attachView(this@MedicationDosageFragment)
        adapter.addListener(this)
        if (activity is AddMedicationActivity) {
          (activity as AddMedicationActivity).getStepController().setCurrentStep(2)
          val medicationResultEntity = (activity as AddMedicationActivity).getStepController().getSelectedMedication()
          // A null selection leaves the presenter's medication untouched.
          if(medicationResultEntity != null) presenter.selectMedication(medicationResultEntity)
        }
  }

  override fun showError(message: String) {
    showError2(message)
  }

  override fun showLoading() {
    setProgressVisible(true)
  }

  override fun stopLoading() {
    setProgressVisible(false)
  }

  override fun onItemCheckChanged(id: Long, isChecked: Boolean) {
    // Example: unchecking dosage 5 stores a null dosage in the controller, and resetSteps then
    // disables Next on step 2. Checking it stores the dosage found by id 5 and enables Next.
    presenter.selectDosage(id, isChecked)
    if(isChecked) {
      (activity as AddMedicationActivity).getStepController().setSelectedDosage(presenter.findDosageById(id.toInt()))
    } else {
      (activity as AddMedicationActivity).getStepController().setSelectedDosage(null)
    }
    (activity as AddMedicationActivity).resetSteps()
  }
}
