package presenters

import com.draveno.patientportal.core.model.ui.SearchDataUI

/**
 * The presenter of a search step (SearchAndResultsFragment): searches a term, holds the result
 * rows and which one is checked.
 */
interface SearchPresenter {
    fun detachView()
    fun search(term: String)
    /** The search field was emptied. */
    fun clearSearch()
    fun getResults(): List<SearchDataUI>
    fun setItemChecked(id: Long, isChecked: Boolean)
}
