/*
 * Runs one step of the add-medication flow, where the user says whether they are currently taking
 * a medication and picks its start and end dates. The injected presenter holds the answer and the
 * dates. The fragment forwards taps to it and, as its DateView, is called back to show or hide the
 * date rows and refresh their text. After each change, the presenter's status and both dates are
 * copied into the host activity's step controller, and the steps are reset. The presenter is
 * attached in onCreateView and onResume and detached in onPause.
 */
package com.draveno.patientportal.features.medications.addmedication.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.datepicker.MaterialDatePicker
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.showCalendarDialog
import com.draveno.patientportal.features.medications.addmedication.AddMedicationActivity
import contract.DateContract
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import medicationview.DateView

@AndroidEntryPoint
class MedicationStatusFragment : Hilt_MedicationStatusFragment(), DateView {
    @Inject
    lateinit var presenter: DateContract

    private lateinit var takingMedication: CheckBox
    private lateinit var notTakingMedication: CheckBox
    private lateinit var startDateLayout: ConstraintLayout
    private lateinit var startDateText: TextView
    private lateinit var endDateLayout: ConstraintLayout
    private lateinit var endDateText: TextView
    /**
     * Replaced each time a picker opens, so it refers to the most recently shown dialog.
     */
    private lateinit var datePickerDialog: MaterialDatePicker<*>

    override fun showRetryAlert() {}

    override fun showError(message: String) {
        showError2(message)
    }

    override fun stopLoading() {
        setProgressVisible(false)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_medication_status, container, false)
        takingMedication = rootView.findViewById(R.id.currently_taking_option)
        notTakingMedication = rootView.findViewById(R.id.currently_not_taking_option)
        startDateLayout = rootView.findViewById(R.id.starting_date_layout)
        startDateText = rootView.findViewById(R.id.date_start_text_input)
        endDateLayout = rootView.findViewById(R.id.end_date_layout)
        endDateText = rootView.findViewById(R.id.date_end_text_input)

        // The view is attached before reset and before the listeners are set, so any callback the
        // presenter makes during reset has a view to update.
        presenter.attachView(this)
        presenter.reset()
        setupClickListeners()

        return rootView
    }

    private fun setupClickListeners() {
        takingMedication.setOnClickListener { onTakingMedicationClick(it) }
        notTakingMedication.setOnClickListener { onNotTakingMedicationClick(it) }
        startDateText.setOnClickListener { onStartDateClick(it) }
        endDateText.setOnClickListener { onEndDateClick(it) }
    }

    // Answer types: 1 = taking the medication, 2 = not taking it
    private fun onTakingMedicationClick(view: View) {
        selectAnswer(takingMedication, notTakingMedication, 1)
    }

    private fun onNotTakingMedicationClick(view: View) {
        selectAnswer(notTakingMedication, takingMedication, 2)
    }

    // Date types: 1 = start date, 2 = end date
    private fun onStartDateClick(view: View) {
        showDatePicker(1)
    }

    private fun onEndDateClick(view: View) {
        showDatePicker(2)
    }

    private fun showDatePicker(dateType: Int) {
        // The picker is built from the presenter and the date type (1 or 2). The dialog's own
        // toString serves as its fragment tag.
        datePickerDialog = showCalendarDialog(presenter, dateType)
        datePickerDialog.show(requireActivity().supportFragmentManager, datePickerDialog.toString())
    }

    /**
     * The clicked box's new checked state goes to the presenter with its answer type. Clearing the
     * other box keeps the two options exclusive on screen. For example, tapping "not taking" while
     * "taking" is checked sends (true, 2) and unchecks "taking".
     */
    private fun selectAnswer(selectedOption: CheckBox, alternateOption: CheckBox, answerType: Int) {
        presenter.setStatusToggle(selectedOption.isChecked, answerType)
        alternateOption.isChecked = false
        syncAnswersToActivity()
    }

    /**
     * A null status is sent as an empty string, and the two dates go under types 1 and 2. The
     * activity is cast without a check, so this throws ClassCastException if the host is not an
     * AddMedicationActivity.
     */
    private fun syncAnswersToActivity() {
        (activity as AddMedicationActivity).getStepController().setStatus(presenter.getStatus() ?: "")
        (activity as AddMedicationActivity).getStepController().setDate(presenter.getDate(1), 1)
        (activity as AddMedicationActivity).getStepController().setDate(presenter.getDate(2), 2)
        (activity as AddMedicationActivity).resetSteps()
    }

    override fun hideEndDateLayout() {
        endDateLayout.visibility = View.GONE
    }

    /**
     * The text is refreshed from the presenter, then synced, so the step controller holds the same
     * end date the user sees.
     */
    override fun updateEndDateText() {
        endDateText.text = presenter.formatDate(2)
        syncAnswersToActivity()
    }

    override fun showEndDateLayout() {
        endDateLayout.visibility = View.VISIBLE
    }

    override fun showStartDateLayout() {
        startDateLayout.visibility = View.VISIBLE
    }

    override fun hideStartDateLayout() {
        startDateLayout.visibility = View.GONE
    }

    override fun updateStartDateText() {
        startDateText.text = presenter.formatDate(1)
        syncAnswersToActivity()
    }

    /**
     * Detaching before super.onPause stops presenter callbacks from reaching views while the
     * fragment is paused.
     */
    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        presenter.refresh()
        // After the presenter refreshes, this marks step 3 as current and pushes the restored
        // answers. It runs only when the host is an AddMedicationActivity.
        if (activity is AddMedicationActivity) {
            (activity as AddMedicationActivity).getStepController().setCurrentStep(3)
            syncAnswersToActivity()
        }
    }
}
