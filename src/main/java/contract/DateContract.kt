package contract

import medicationview.DateView
import view.CalendarPresenter

/**
 * The presenter of the add-medication wizard's status step: whether the patient takes the
 * medication, and its start and end dates.
 */
interface DateContract : CalendarPresenter {
    fun attachView(view: DateView)
    fun detachView()
    fun reset()
    fun refresh()
    fun setStatusToggle(isActive: Boolean, flag: Int)
    fun getStatus(): String?
    fun getDate(type: Int): String
    fun formatDate(type: Int): String
}
