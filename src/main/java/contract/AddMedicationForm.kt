package contract

import com.draveno.patientportal.core.model.medication.addmedication.MedicationDosageResult
import com.draveno.patientportal.core.model.medication.addmedication.MedicationResultEntity
import medicationview.AddMedicationView
import view.MvpPresenter

/**
 * The add-medication wizard's presenter: holds the picked medication, dosage, status and dates
 * across the steps, and saves the medication.
 */
interface AddMedicationForm : MvpPresenter {
    fun attachView(view: AddMedicationView)
    fun detachView()
    fun reset()
    fun setCustomText(customText: String)
    fun getCustomText(): String
    fun setSelectedMedication(selectedMedication: MedicationResultEntity?)
    fun getSelectedMedication(): MedicationResultEntity?
    fun hasSelectedMedication(): Boolean
    fun setSelectedDosage(dosage: MedicationDosageResult?)
    fun hasSelectedDosage(): Boolean
    fun setStatus(status: String)
    fun hasStatus(): Boolean
    fun setDate(date: String, type: Int)
    fun save()
}
