package medicationview

import base.BaseView

/**
 * The add-medication wizard's status step as its presenter drives it.
 */
interface DateView : BaseView {
    fun showStartDateLayout()
    fun hideStartDateLayout()
    fun showEndDateLayout()
    fun hideEndDateLayout()
    fun updateStartDateText()
    fun updateEndDateText()
}
