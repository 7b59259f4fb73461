package view

import base.BaseView
import com.draveno.patientportal.core.model.familyhistory.FamilyHistorySearchItem
import com.draveno.patientportal.core.model.ui.SearchDataUI

/**
 * The presenter of a single-choice condition search: searches a term, holds the result rows and
 * the one checked.
 */
interface SearchAllergyPresenterImpl {
    fun attachView(view: BaseView)
    fun detachView()
    fun search(term: String)
    fun refresh()
    fun updateItem(id: Long, isChecked: Boolean)
    fun findItemById(id: Long): FamilyHistorySearchItem?
    fun getItems(): List<SearchDataUI>
}
