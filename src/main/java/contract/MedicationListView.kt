/*
 * Show and hide calls let the presenter switch parts of the medication screen on or off; the
 * members of AllergiesViewActions are inherited too.
 */
package contract

/**
 * The medication list screen as its presenter drives it.
 */
interface MedicationListView : AllergiesViewActions {
    fun showOnlineCheckIn()
    fun hideOnlineCheckIn()
    fun showAddButton()
    fun hideAddButton()
    fun showEmptyState()
    fun hideEmptyState()
    fun showNoHistory()
    fun hideNoMedications()
    fun showMedicationsList()
    fun showMedicationsContent()
    fun showPendingStatus()
    fun hideStatus()
    fun hideError()
    fun onDeleteSuccess()
}
