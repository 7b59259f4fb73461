package views

import base.BaseView
import com.draveno.patientportal.core.model.ui.SearchDataUI

/**
 * A condition search step as its search presenter drives it: the result list, the search field
 * and the row that offers a condition typed by hand.
 */
interface AllergySearchScreen : BaseView {
    /** The row appended after the results for a custom entry, or null for none. */
    fun getCustomItemContainer(): SearchDataUI?
    fun notifyDataChanged()
    fun clearSearchField()
    fun hideKeyboard()
    fun clearInput()
    fun showResults()
}
