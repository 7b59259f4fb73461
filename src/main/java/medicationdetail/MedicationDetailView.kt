package medicationdetail

import base.BaseView

/**
 * The medication detail screen as its presenter drives it.
 */
interface MedicationDetailView : BaseView {
    fun showMedication()
    fun showStartDate(newDate: String)
    fun showEndDate(newDate: String)
    fun showDeleteButton()
    fun hideDeleteButton()
    fun showMedicationEdited()
    fun showDeleteSuccess()
}
