package contract

/**
 * The family history list as its FamilyHistoryPresenter drives it.
 */
interface FamilyHistoryView : AllergiesViewActions {
    fun showNoHistoryMessage()
    fun hideNoHistoryMessage()
    fun showFamilyHistoryList()
    fun hideFamilyHistoryList()
    fun hideContent()
    /** The practice has not yet reviewed the last changes. */
    fun showPendingStatus()
    fun hidePendingStatus()
    /** The history and relatives are loaded: the list may be redrawn. */
    fun onLoadFinished()
}
