package contract

import com.draveno.patientportal.core.model.medication.addmedication.MedicationDosageResult
import com.draveno.patientportal.core.model.medication.addmedication.MedicationResultEntity
import com.draveno.patientportal.core.model.ui.SearchDataUI
import medicationview.MedicationListView

/**
 * The presenter of the add-medication wizard's dosage step: loads the picked medication's dosages
 * and which one is checked.
 */
interface DosageContract {
    fun attachView(view: MedicationListView)
    fun detachView()
    fun reset()
    fun selectMedication(selectedMedication: MedicationResultEntity)
    fun getDosageItems(): List<SearchDataUI>
    fun getDosageItemsCopy(): ArrayList<SearchDataUI>
    fun selectDosage(id: Long, selected: Boolean)
    fun findDosageById(id: Int): MedicationDosageResult?
}
