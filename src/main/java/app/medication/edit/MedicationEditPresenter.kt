/*
 * Holds the state of one medication being edited or removed, and turns the user's choices into
 * PatientPortalApi calls. setMedication must come first, because most methods read the stored
 * medication with !!. Date picks, field edits and the single delete reason all change that same
 * object in place. saveChanges and confirmDelete copy pending choices onto it, show loading, then
 * subscribe to a request whose success makes the view stop loading and confirm, while an error is
 * passed to handleError. reset clears everything so the presenter can be reused.
 */
package app.medication.edit

import app.portal.AppPreferences
import app.portal.PatientPortalApi
import app.rules.DateFormatter
import base.BasePresenter
import base.BaseView
import helpers.MedicationCountProvider
import com.draveno.patientportal.core.enums.ActiveOrInactive
import com.draveno.patientportal.core.model.medication.EditMedicationDataContainer
import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationDTO
import com.draveno.patientportal.core.model.medication.PPMedicationHistoryDTO
import com.draveno.patientportal.core.model.ui.DateValues
import com.draveno.patientportal.core.model.ui.DeleteOptionDataContainer
import com.draveno.patientportal.core.utils.RxErrorHandler
import java.util.Date
import io.reactivex.observers.DisposableSingleObserver
import medicationdetail.MedicationDetailPresenter
import medicationdetail.MedicationDetailView

class MedicationEditPresenter(
    private val patientAPIDataSource: PatientPortalApi,
    private val sessionDataSource: AppPreferences,
    private val timeUtils: DateFormatter,
    private val medicationUtils: MedicationCountProvider

) : BasePresenter<BaseView>(), MedicationDetailPresenter {

    /**
     * Three options whose idOption equals their list position; confirmDelete relies on position 2
     * being the third option.
     */
    private var deleteOptions: MutableList<DeleteOptionDataContainer> = createDeleteOptions()

    /**
     * Null until setMedication is called and again after reset; the many !! reads throw during
     * those times.
     */
    private var medication: FirmUserCurrentMedicationDTO? = null

    private var nonDeletable = false

    /**
     * Set by markDateChanged or by any onDateSelected call, and cleared only by reset.
     */
    private var hasDateChanged = false

    override fun hasCheckedOption(): Boolean {
        // selectDeleteOption keeps at most one option checked, so this means one reason is chosen.
        return deleteOptions.any { it.isChecked }
    }

    override fun confirmDelete() {
        (view as MedicationDetailView?)?.showLoading()
        // Must run before the request, so the medication that updateMedication sends already
        // carries the new status and end date.
        applyDeleteOption()
        val medicationId = medication?.id.toString()
        // Position 2 is the "Added by accident" option; options 0 and 1, or no choice, take the
        // update path instead.
        if (deleteOptions[2].isChecked) {
            // Passes the session id and the medication id to fetchAllergyNote; on success the view
            // shows the delete-success message.
            deleteMedication(medicationId)
        } else {
            updateMedication(medicationId)
        }
    }

    override fun selectDeleteOption(isChecked: Boolean, data: DeleteOptionDataContainer) {

        // Clearing all first keeps the choice exclusive: checking option 1 while option 0 is
        // checked leaves only option 1 checked, and unchecking leaves none checked.
        deleteOptions.forEach { it.isChecked = false }
        deleteOptions.firstOrNull { it.idOption == data.idOption }?.isChecked = isChecked
    }

    override fun saveChanges(medChanges: EditMedicationDataContainer) {
        (view as MedicationDetailView?)?.showLoading()
        val medicationId = medication?.id.toString()
        // Copies the edits onto the stored medication before the update sends it; dates are not
        // copied here because onDateSelected already wrote them.
        applyMedChanges(medChanges)
        updateMedication(medicationId)
    }

    /**
     * Builds the form values from the stored medication, turning null text fields and null dates
     * into empty strings.
     */
    override fun getMedicationEditData(): EditMedicationDataContainer {
        return EditMedicationDataContainer(
            medName = getDisplayName() ?: "",
            medIcon = getQuantity(),
            medStrength = medication!!.strength ?: "",
            medStrengthUnit = medication!!.units ?: "",
            medRoute = medication!!.route ?: "",
            medDose = medication!!.dose ?: "",
            medDoseForm = medication!!.doseForm ?: "",
            medFrequency = medication!!.frequency ?: "",
            medIndication = medication!!.indication ?: "",
            dateStarted = formatDateOrEmpty(medication!!.dateStarted),
            dateEnded = formatDateOrEmpty(medication!!.dateEnded)
        )
    }

    override fun reset() {
        nonDeletable = false
        hasDateChanged = false
        medication = null
        // New instances, so checks made before reset do not carry over.
        deleteOptions = createDeleteOptions()
    }

    override fun getDeleteOptions(): MutableList<DeleteOptionDataContainer> {
        return deleteOptions
    }

    override fun getDateValues(dateType: Int): DateValues {
        // dateType 1 picks the start date and 2 the end date; a missing date or any other type
        // falls back to now, e.g. type 2 with no end date opens the picker on today.
        val date: Date? = when {
            dateType == 1 && medication!!.dateStarted != null -> medication!!.dateStarted
            dateType == 2 && medication!!.dateEnded != null -> medication!!.dateEnded
            else -> Date()
        }
        return timeUtils.toDateValues(date!!)
    }

    override fun setMedication(medication: FirmUserCurrentMedicationDTO) {
        this.medication = medication
        (view as MedicationDetailView?)?.showMedication()
    }

    override fun hasDateChanged(): Boolean {
        return hasDateChanged
    }

    /**
     * Completed and Inactive count as final; any other status, null included, does not.
     */
    override fun isStatusFinal(): Boolean {
        return (medication!!.medicationStatus == ActiveOrInactive.COMPLETED ||
            medication!!.medicationStatus == ActiveOrInactive.INACTIVE)
    }

    override fun markDateChanged() {
        hasDateChanged = true
    }

    /**
     * The flag only decides whether the view is told to hide or to show the delete button.
     */
    override fun setNonDeletableMode(nonDeletable: Boolean) {
        this.nonDeletable = nonDeletable
        if (nonDeletable) {
            (view as MedicationDetailView?)?.hideDeleteButton()
        } else {
            (view as MedicationDetailView?)?.showDeleteButton()
        }
    }

    override fun onDateSelected(dateType: Int, year: Int, month: Int, dayOfMonth: Int) {
        // Set even when dateType matches neither branch below.
        hasDateChanged = true

        // DateValues takes day, month, year in that order, the reverse of this method's
        // parameters.
        val date = timeUtils.toDate(DateValues(dayOfMonth, month, year))

        when (dateType) {
            1 ->
                // Started
                {
                    medication!!.dateStarted = date
                    (view as MedicationDetailView?)?.showStartDate(timeUtils.toIsoString(date))
                }
            2 ->
                // Ended
                {
                    medication!!.dateEnded = date
                    (view as MedicationDetailView?)?.showEndDate(timeUtils.toIsoString(date))
                }
        }
    }

    private fun deleteMedication(medicationId: String) {
        addDisposable(patientAPIDataSource.fetchAllergyNote(sessionDataSource.sessionId!!, medicationId)
            .compose(RxErrorHandler.observableSchedulers())
            .subscribeWith(
                object : DisposableSingleObserver<PPMedicationHistoryDTO>() {
                    override fun onSuccess(t: PPMedicationHistoryDTO) {
                        (view as MedicationDetailView?)?.stopLoading()
                        (view as MedicationDetailView?)?.showDeleteSuccess()
                    }

                    // The error reaches handleError only while a view is attached.
                    override fun onError(e: Throwable) {
                        (view as MedicationDetailView?)?.let { handleError(it, e) }
                    }
                }
            )
        )
    }

    private fun updateMedication(medicationId: String) {
        // Sends the whole stored medication, so changes made earlier by applyMedChanges,
        // applyDeleteOption or onDateSelected go with it.
        addDisposable(patientAPIDataSource.updateMedication(sessionDataSource.sessionId!!, medicationId, medication!!)
            .compose(RxErrorHandler.observableSchedulers())
            .subscribeWith(
                object : DisposableSingleObserver<PPMedicationHistoryDTO>() {
                    override fun onSuccess(t: PPMedicationHistoryDTO) {
                        (view as MedicationDetailView?)?.stopLoading()
                        (view as MedicationDetailView?)?.showMedicationEdited()
                    }

                    override fun onError(e: Throwable) {
                        (view as MedicationDetailView?)?.let { handleError(it, e) }
                    }
                }
            )
        )
    }

    /**
     * Ids 0, 1 and 2 match the positions; confirmDelete and applyDeleteOption depend on this.
     */
    private fun createDeleteOptions(): MutableList<DeleteOptionDataContainer> {
        return mutableListOf(
            DeleteOptionDataContainer(
                0,
                "No longer taking the medication",
                false
            ),
            DeleteOptionDataContainer(
                1,
                "Finished the course of treatment",
                false
            ),
            DeleteOptionDataContainer(
                2,
                "Added by accident",
                false
            )
        )
    }

    private fun getDisplayName(): String? {
        // Adds the status to the name, e.g. drugName "Ibuprofen" with status COMPLETED gives
        // "Ibuprofen (Completed)"; with no medication this returns null and the form gets an empty
        // name.
        return when (medication?.medicationStatus) {
            ActiveOrInactive.COMPLETED -> "${medication?.drugName} (Completed)"
            ActiveOrInactive.INACTIVE -> "${medication?.drugName} (Inactive)"
            else -> medication?.drugName
        }
    }

    /**
     * The count is passed on as medIcon in getMedicationEditData.
     */
    private fun getQuantity(): Int {
        return medicationUtils.getCount(medication!!)
    }

    private fun formatDateOrEmpty(date: Date?): String {
        return if (date != null) formatDate(date) else ""
    }

    private fun formatDate(date: Date?): String {
        return timeUtils.toIsoString(date)
    }

    private fun applyDeleteOption() {
        // With no option checked nothing changes, and the update resends the medication as it is.
        val checked = deleteOptions.firstOrNull { it.isChecked }
        // Options 0 and 1 end the medication as of today
        when (checked?.idOption) {
            // Option 2 leaves the medication untouched here, because confirmDelete sends it to
            // deleteMedication instead.
            0, 1 -> {
                medication!!.medicationStatus = ActiveOrInactive.INACTIVE
                medication!!.dateEnded = Date()
            }
        }
    }

    private fun applyMedChanges(data: EditMedicationDataContainer) {
        // Only these seven text fields are overwritten, with empty strings included; the name, the
        // status and the dates stay as they are.
        medication!!.strength = data.medStrength
        medication!!.units = data.medStrengthUnit
        medication!!.route = data.medRoute
        medication!!.dose = data.medDose
        medication!!.doseForm = data.medDoseForm
        medication!!.frequency = data.medFrequency
        medication!!.indication = data.medIndication
    }
}
