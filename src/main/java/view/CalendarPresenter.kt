package view

import com.draveno.patientportal.core.model.ui.DateValues

/**
 * A presenter whose screen picks dates through showCalendarDialog: it gives the date a picker opens
 * on and takes the date picked, each for one of its date fields (dateType).
 */
interface CalendarPresenter {

    fun getDateValues(dateType: Int): DateValues

    fun onDateSelected(dateType: Int, year: Int, month: Int, dayOfMonth: Int)
}
