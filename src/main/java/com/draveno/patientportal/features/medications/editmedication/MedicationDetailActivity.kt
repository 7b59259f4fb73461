/*
 * Shows one current medication as an editable form and acts as the view half of a presenter pair.
 * onCreate binds and sets up the widgets, attaches itself to the presenter, resets it and hands
 * over the medication from the launching intent. The presenter then calls back into the view, for
 * example showMedication or showLoading. Text edits flag the presenter as changed. Save reads
 * every field into an EditMedicationDataContainer for the presenter, and delete goes through a
 * dialog that asks for a reason. The view is attached in onCreate and onResume and detached in
 * onPause, so presenter callbacks only reach it while it is in the foreground.
 */
package com.draveno.patientportal.features.medications.editmedication

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.DeleteOptionsAdapter
import com.draveno.patientportal.core.extensions.showSuccessAlert
import com.draveno.patientportal.core.extensions.showUnsavedChangesAlert
import com.draveno.patientportal.core.model.medication.EditMedicationDataContainer
import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationDTO
import com.draveno.patientportal.core.model.ui.DeleteOptionDataContainer
import listeners.DeleteOptionListener
import medicationdetail.MedicationDetailPresenter
import medicationdetail.MedicationDetailView

class MedicationDetailActivity :
    EditMedicationActivityBase(), MedicationDetailView {

    /**
     * Not assigned here and not private, so it must be set from outside before onCreate runs,
     * because onCreate uses it at once.
     */
    lateinit var presenter: MedicationDetailPresenter

    private lateinit var containerLayout: ConstraintLayout
    private lateinit var medicationIconView: ImageView
    private lateinit var medicationNameView: TextView
    private lateinit var strengthInput: TextInputEditText
    private lateinit var strengthUnitInput: TextInputEditText
    private lateinit var routeInput: TextInputEditText
    private lateinit var doseInput: TextInputEditText
    private lateinit var doseFormInput: TextInputEditText
    private lateinit var frequencyInput: TextInputEditText
    private lateinit var indicationInput: TextInputEditText
    private lateinit var dateStartedView: TextView
    private lateinit var dateEndedView: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var deleteMedicationButton: Button

    /**
     * Both dialogs are rebuilt on every open. These fields hold only the most recent instance.
     */
    private lateinit var confirmDeleteDialog: AlertDialog
    private lateinit var datePickerDialog: DatePickerDialog

    /**
     * Every text change calls presenter.markDateChanged, whatever field changed. That flag is what
     * onBackPressed later checks through hasDateChanged.
     */
    private fun createChangeWatcher(): TextWatcher {
        return object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                presenter.markDateChanged()
            }
        }
    }

    /**
     * Gives each field a Done action on the soft keyboard and sets its input class to plain text.
     */
    private fun configureInput(input: TextInputEditText) {
        input.imeOptions = EditorInfo.IME_ACTION_DONE
        input.setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    private fun bindViews() {
        containerLayout = findViewById(R.id.medication_detail_container)

        medicationIconView = findViewById(R.id.medication_icon)
        medicationNameView = findViewById(R.id.medication_name)
        strengthInput = findViewById(R.id.strength_text_input)
        configureInput(strengthInput)

        strengthUnitInput = findViewById(R.id.strength_unit_text_input)
        configureInput(strengthUnitInput)

        routeInput = findViewById(R.id.route_text_input)
        configureInput(routeInput)

        doseInput = findViewById(R.id.dose_text_input)
        configureInput(doseInput)

        doseFormInput = findViewById(R.id.dose_form_text_input)
        configureInput(doseFormInput)

        frequencyInput = findViewById(R.id.frequency_text_input)
        configureInput(frequencyInput)

        indicationInput = findViewById(R.id.indication_text_input)
        configureInput(indicationInput)

        // Date type 1 is the start date, 2 is the end date
        dateStartedView = findViewById(R.id.date_started_text_input)
        // The date views are plain TextViews. They are edited only through the picker, and the
        // presenter supplies the formatted text back via showStartDate or showEndDate.
        dateStartedView.setOnClickListener { showDatePicker(1) }
        dateEndedView = findViewById(R.id.date_ended_text_input)
        dateEndedView.setOnClickListener { showDatePicker(2) }

        progressBar = findViewById(R.id.progressBar)
        // The bar stays hidden until the presenter calls showLoading.
        progressBar.visibility = View.GONE

        deleteMedicationButton = findViewById(R.id.remove_medication_button)
        deleteMedicationButton.setOnClickListener {
            showDeleteConfirmDialog()
        }
    }

    private fun showDatePicker(dateType: Int) {
        // The presenter's year, month and day go to DatePickerDialog unchanged, so month must
        // already be in the dialog's zero-based range (0 to 11). The picked values go back to the
        // presenter with the same dateType, so 1 or 2 decides which date is updated.
        val date = presenter.getDateValues(dateType)
        datePickerDialog = DatePickerDialog(
            this,
            { _, year, month, day -> presenter.onDateSelected(dateType, year, month, day) },
            date.year,
            date.month,
            date.day
        )
        datePickerDialog.show()
    }

    private fun showDeleteConfirmDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setView(R.layout.dialog_confirm_delete)
        // The dialog cannot be dismissed by tapping outside it, so it closes only through one of
        // its two buttons.
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton(R.string.save) { dialog, _ ->
            dialog.dismiss()
            // The dialog is dismissed before the delete request goes to the presenter.
            presenter.confirmDelete()
        }
        dialogBuilder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog?.dismiss()
        }
        confirmDeleteDialog = dialogBuilder.create()
        // show() has to come before getButton and findViewById. An AlertDialog creates its buttons
        // and inflates its custom view only when it is first shown.
        confirmDeleteDialog.show()

        val dialogPositiveButton = confirmDeleteDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // The confirm button starts disabled, so a delete cannot be sent until at least one reason
        // is checked.
        dialogPositiveButton.isEnabled = false

        val titleView = confirmDeleteDialog.findViewById<TextView>(R.id.confirm_delete_title)
        titleView.text = getText(R.string.reason_to_remove_medication)

        val optionsListView = confirmDeleteDialog.findViewById<RecyclerView>(R.id.confirm_delete_options)
        optionsListView.layoutManager = LinearLayoutManager(this)
        val adapter = DeleteOptionsAdapter(presenter.getDeleteOptions())
        optionsListView.adapter = adapter
        adapter.addListener(object : DeleteOptionListener {
            // The presenter holds the selection state. After each toggle the adapter is refilled
            // from presenter.getDeleteOptions, and the confirm button follows hasCheckedOption.
            // For example, unchecking the only checked reason turns the button off again.
            override fun onDeleteOptionChecked(isChecked: Boolean, containerData: DeleteOptionDataContainer) {
                presenter.selectDeleteOption(isChecked, containerData)
                adapter.setData(presenter.getDeleteOptions())
                dialogPositiveButton.isEnabled = presenter.hasCheckedOption()
            }
        })
    }

    /**
     * Used as the anchor view for the error snackbar in showError.
     */
    override fun getContainerView(): View = containerLayout

    override fun showMedication() {
        // Every field is filled from the presenter's edit data, and the icon is shown from
        // container.medIcon as an image resource.
        val container = presenter.getMedicationEditData()
        medicationNameView.text = container.medName
        medicationIconView.setImageResource(container.medIcon)
        strengthInput.setText(container.medStrength)
        strengthUnitInput.setText(container.medStrengthUnit)
        routeInput.setText(container.medRoute)
        doseInput.setText(container.medDose)
        doseFormInput.setText(container.medDoseForm)
        frequencyInput.setText(container.medFrequency)
        indicationInput.setText(container.medIndication)
        dateStartedView.text = container.dateStarted
        dateEndedView.text = container.dateEnded

        // Watchers are added only after the initial setText calls, so loading the values does not
        // count as a user change.
        attachChangeWatchers()
    }

    /**
     * The flag is inverted: passing true disables every input, including both date views, and
     * passing false enables them.
     */
    private fun setInputsEnabled(disable: Boolean) {
        strengthInput.isEnabled = !disable
        strengthUnitInput.isEnabled = !disable
        routeInput.isEnabled = !disable
        doseInput.isEnabled = !disable
        doseFormInput.isEnabled = !disable
        frequencyInput.isEnabled = !disable
        indicationInput.isEnabled = !disable
        dateStartedView.isEnabled = !disable
        dateEndedView.isEnabled = !disable
    }

    /**
     * The date views get no watcher. Only the seven text inputs are watched.
     */
    private fun attachChangeWatchers() {
        doseInput.addTextChangedListener(createChangeWatcher())
        doseFormInput.addTextChangedListener(createChangeWatcher())
        routeInput.addTextChangedListener(createChangeWatcher())
        strengthInput.addTextChangedListener(createChangeWatcher())
        strengthUnitInput.addTextChangedListener(createChangeWatcher())
        frequencyInput.addTextChangedListener(createChangeWatcher())
        indicationInput.addTextChangedListener(createChangeWatcher())
    }

    /**
     * All values are read back as they are currently shown on screen. The name comes from the
     * read-only name view, and medIcon is sent as 0 rather than read from the icon view.
     */
    private fun collectMedicationData(): EditMedicationDataContainer {
        val medName = medicationNameView.text.toString()
        val medStrength = strengthInput.text.toString()
        val medStrengthUnit = strengthUnitInput.text.toString()
        val medRoute = routeInput.text.toString()
        val medDose = doseInput.text.toString()
        val medDoseForm = doseFormInput.text.toString()
        val medFrequency = frequencyInput.text.toString()
        val medIndication = indicationInput.text.toString()
        val dateStarted = dateStartedView.text.toString()
        val dateEnded = dateEndedView.text.toString()

        return EditMedicationDataContainer(
            medName = medName,
            medIcon = 0,
            medStrength = medStrength,
            medStrengthUnit = medStrengthUnit,
            medRoute = medRoute,
            medDose = medDose,
            medDoseForm = medDoseForm,
            medFrequency = medFrequency,
            medIndication = medIndication,
            dateStarted = dateStarted,
            dateEnded = dateEnded
        )
    }

    override fun showEndDate(newDate: String) {
        dateEndedView.text = newDate
    }

    override fun showStartDate(newDate: String) {
        dateStartedView.text = newDate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medication_detail)
        // The boolean enables the action bar's up arrow, which arrives as android.R.id.home in
        // onOptionsItemSelected.
        applyActionBar("Medication Details", true)
        bindViews()
        presenter.attachView(this)
        // reset runs before setMedication, so a presenter that outlives an earlier screen starts
        // from a clean state before the new medication is loaded.
        presenter.reset()
        val medFirmId =
            intent?.getParcelableExtra<FirmUserCurrentMedicationDTO>("medication_detail")
        val allowSwipe =
            intent?.getBooleanExtra("non_deletable_mode", false) ?: false

        if (medFirmId != null) presenter.setMedication(medFirmId)
        presenter.setNonDeletableMode(allowSwipe)
    }

    override fun onResume() {
        super.onResume()
        // The view is attached again here because onPause detaches it. Returning from another
        // screen would otherwise leave presenter callbacks with no view.
        presenter.attachView(this)
        val readOnly = presenter.isStatusFinal()
        // Inputs are locked whenever the presenter reports a final status, so the same check that
        // hides Save also freezes the form.
        setInputsEnabled(readOnly)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        menu?.findItem(R.id.action_save)?.run {
            // Save is hidden for a final status, which matches the inputs that onResume locks.
            isVisible = !presenter.isStatusFinal()
        }

        return true
    }

    override fun showMedicationEdited() {
        val title = getString(R.string.medication_edited)
        showSuccessAlert(title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow goes through onBackPressed, so it gets the same unsaved-changes check
            // as the system back button.
            android.R.id.home -> { onBackPressed() }
            // The presenter receives a snapshot of the form built at the moment Save is tapped.
            R.id.action_save -> presenter.saveChanges(collectMedicationData())
        }
        return true
    }

    override fun onBackPressed() {
        // When the presenter reports a change, the screen stays open and shows the unsaved-changes
        // alert instead of closing.
        if (presenter.hasDateChanged()) {
            showUnsavedChangesAlert()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.detachView()
    }

    override fun showRetryAlert() {
    }

    override fun hideDeleteButton() {
        deleteMedicationButton.visibility = View.GONE
    }

    override fun showDeleteSuccess() {
        val title = getString(R.string.delete_succes)
        showSuccessAlert(title)
    }

    override fun showError(message: String) {
        // The 0 and the red color resource are passed straight to showErrorSnackbar, and the
        // snackbar is anchored on the container layout.
        showErrorSnackbar(getContainerView(), message, 0, R.color.modmed_red_200)
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun stopLoading() {
        progressBar.visibility = View.GONE
    }

    override fun showDeleteButton() {
        deleteMedicationButton.visibility = View.VISIBLE
    }
}
