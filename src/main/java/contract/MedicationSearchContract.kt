package contract

import com.draveno.patientportal.core.model.medication.addmedication.MedicationResultEntity
import presenters.SearchPresenter
import views.MedicationListView

/**
 * The presenter of the add-medication wizard's search step.
 */
interface MedicationSearchContract : SearchPresenter {
    fun attachView(view: MedicationListView)
    /** Drops the results and the selection. */
    fun initialize()
    fun getItem(id: Long): MedicationResultEntity?
}
