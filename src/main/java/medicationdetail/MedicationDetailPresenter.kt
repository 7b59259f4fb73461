package medicationdetail

import base.BaseView
import com.draveno.patientportal.core.model.medication.EditMedicationDataContainer
import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationDTO
import com.draveno.patientportal.core.model.ui.DateValues
import com.draveno.patientportal.core.model.ui.DeleteOptionDataContainer

/**
 * The presenter of the medication detail screen: shows one medication, edits its fields and dates,
 * and removes it for one of the delete options.
 */
interface MedicationDetailPresenter {
    fun attachView(view: BaseView)
    fun detachView()
    fun reset()
    fun setMedication(medication: FirmUserCurrentMedicationDTO)
    fun setNonDeletableMode(nonDeletable: Boolean)
    fun getMedicationEditData(): EditMedicationDataContainer
    fun isStatusFinal(): Boolean
    fun hasDateChanged(): Boolean
    fun markDateChanged()
    fun getDateValues(dateType: Int): DateValues
    fun onDateSelected(dateType: Int, year: Int, month: Int, dayOfMonth: Int)
    fun saveChanges(medChanges: EditMedicationDataContainer)
    fun getDeleteOptions(): MutableList<DeleteOptionDataContainer>
    fun selectDeleteOption(isChecked: Boolean, data: DeleteOptionDataContainer)
    fun hasCheckedOption(): Boolean
    fun confirmDelete()
}
