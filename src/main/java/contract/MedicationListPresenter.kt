package contract

import base.BaseView
import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationDTO
import com.draveno.patientportal.core.model.medication.MedicationUI
import view.CustomClipboardDialogUtils

/**
 * The medication list screen's presenter: loads the list, records whether the patient takes any
 * medications and looks rows up by id.
 */
interface MedicationListPresenter : CustomClipboardDialogUtils {
    fun attachView(view: BaseView)
    fun detachView()
    fun onStart()
    fun loadMedications()
    /** The patient says they take medications. */
    fun onRefresh()
    /** The patient says they take no medications. */
    fun onDeleteMedications()
    fun getOtherMedications(): String
    fun getMedicationsList(): List<MedicationUI>
    fun getMedicationById(medicationId: Long): FirmUserCurrentMedicationDTO
}
