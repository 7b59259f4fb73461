/*
 * Gathers an add-medication form through setters (medication, dosage, custom text, dates, status).
 * On save it turns that state into an AddMedicationEntity and posts it with the session id. save
 * does nothing unless both a medication and a session id exist, and on success it shows a success
 * dialog. reset clears every field except status.
 */
package medication2

import base.BasePresenter2
import com.draveno.patientportal.core.model.medication.PPMedicationHistoryDTO
import com.draveno.patientportal.core.model.medication.addmedication.AddMedicationEntity
import com.draveno.patientportal.core.model.medication.addmedication.MedicationDosageResult
import com.draveno.patientportal.core.model.medication.addmedication.MedicationResultEntity
import com.draveno.patientportal.core.utils.RxErrorHandler
import contract.AddMedicationForm
import medicationview.AddMedicationView
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import io.reactivex.observers.DisposableSingleObserver

class MedicationEntryPresenter(
    private val patientAPIDataSource: PatientPortalApi,
    private val sessionDataSource: AppPreferences
) : BasePresenter2<AddMedicationView>(), AddMedicationForm {

    private var selectedMedication: MedicationResultEntity? = null
    private var selectedDosage: MedicationDosageResult? = null
    private var customText: String = ""
    private var startDate: String = ""
    private var endDate: String = ""
    /**
     * Blank means no status was chosen; buildMedicationEntity then sends ACTIVE.
     */
    private var status: String = ""

    override fun reset() {
        selectedMedication = null
        selectedDosage = null
        customText = ""
        startDate = ""
        endDate = ""
    }

    override fun setSelectedDosage(dosage: MedicationDosageResult?) {
        this.selectedDosage = dosage
    }

    override fun hasSelectedDosage(): Boolean {
        return selectedDosage != null
    }

    override fun setSelectedMedication(selectedMedication: MedicationResultEntity?) {
        this.selectedMedication = selectedMedication
    }

    override fun hasSelectedMedication(): Boolean {
        return selectedMedication != null
    }

    override fun getSelectedMedication(): MedicationResultEntity? {
        return selectedMedication
    }

    override fun getCustomText(): String {
        return customText
    }

    override fun setCustomText(customText: String) {
        this.customText = customText
    }

    // type 1 is the start date, type 2 the end date
    override fun setDate(date: String, type: Int) {
        // Stores the string as given; a type other than 1 or 2 is ignored.
        when (type) {
            1 -> {
                startDate = date
            }
            2 -> {
                endDate = date
            }
        }
    }

    override fun setStatus(status: String) {
        this.status = status
    }

    /**
     * A whitespace-only status counts as none.
     */
    override fun hasStatus(): Boolean {
        return !status.isBlank()
    }

    private fun buildMedicationEntity(): AddMedicationEntity {
        // Relies on save having checked for null; any other caller with no medication gets a
        // NullPointerException.
        val selectedMedication = this.selectedMedication!!
        val drugNameID = selectedMedication.drugNameID
        val status = if (status.isNotBlank()) status else "ACTIVE"
        // No dosage and the -2 without-dose entry both become -1, so id 15 is sent as 15 and id -2
        // as -1.
        val drugDosage = if (selectedDosage == null || selectedDosage?.id == -2) -1 else selectedDosage!!.id
        // The daily dose comes from the dosage's route. A description of "No dosage" in any letter
        // case yields "".
        val dailyDose = if ((selectedDosage == null || selectedDosage!!.description.equals("No dosage", true))) "" else selectedDosage!!.route
        val memo = selectedMedication.genericDrugName
        val medicationCustomText = selectedMedication.description
        // Arguments bind by position to the AddMedicationEntity constructor, so their order
        // matters.
        return AddMedicationEntity(drugDosage, memo, drugNameID, status, dailyDose, medicationCustomText, startDate, endDate)
    }

    override fun save() {
        // Both guards run before the loading indicator appears, so an early return leaves no
        // spinner showing.
        if (selectedMedication == null || sessionDataSource.getSessionId() == null) return
        view?.showLoading()
        val addEntity = buildMedicationEntity()
        // The session id is read a second time, and !! assumes it is still non-null after the
        // check above.
        addDisposable(
            patientAPIDataSource.addMedication(addEntity, sessionDataSource.getSessionId()!!)
                .compose(RxErrorHandler.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<PPMedicationHistoryDTO>() {
                    // The form state is not reset after a successful save.
                    override fun onSuccess(t: PPMedicationHistoryDTO) {
                        view?.stopLoading()
                        view?.showSuccessDialog()
                    }

                    override fun onError(error: Throwable) {
                        view?.let { handleError(it, error) }
                    }

                })
        )
    }
}
