package views

import base.BaseView
import com.draveno.patientportal.core.model.ui.SearchDataUI

/**
 * A search step (SearchAndResultsFragment) as its presenter drives it: the initial state, the
 * result list and the manual-entry row that ends the results.
 */
interface SearchResultsView : BaseView {
    fun showInitialState()
    fun hideInitialState()
    fun showResultList()
    fun hideResultList()
    fun showNoResults()
    /** The results changed: show them again. */
    fun onDataAlreadyLoaded()
    /** The row that offers to add an entry by hand, or null for none. */
    fun getCustomEntryItem(): SearchDataUI?
}
