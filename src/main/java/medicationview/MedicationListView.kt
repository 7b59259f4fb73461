package medicationview

import base.BaseView
import com.draveno.patientportal.core.model.ui.SearchDataUI

/**
 * The add-medication wizard's dosage step as its presenter drives it.
 */
interface MedicationListView : BaseView {
    fun getSearchData(): SearchDataUI?
    /** The dosage list was rebuilt: show it again. */
    fun onDataAlreadyLoaded()
    fun onDataRefreshed()
    /** The medication has no dosages. */
    fun onDataEmpty()
    fun showDoseList()
    fun hideDoseList()
    fun onRetryRequested()
}
