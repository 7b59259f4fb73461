/*
 * Keeps the start date, end date and status of a medication form and drives which date layouts the
 * view shows. onDateSelected stores each picked date as an ISO string, and getDate, formatDate and
 * getDateValues read those strings back. formatDate and getDateValues parse them with
 * DATE_FORMAT_ISO, so toIsoString has to produce text in that pattern. setStatusToggle picks
 * ACTIVE (start date only) or INACTIVE (both dates), and turning either toggle off clears all
 * state through notifyCleared. refresh pushes the stored dates back to the view.
 */
package medication2

import base.BasePresenter
import com.draveno.patientportal.core.extensions.parseDate
import com.draveno.patientportal.core.extensions.toIsoString
import com.draveno.patientportal.core.extensions.toUtcDateString
import com.draveno.patientportal.core.model.ui.DateValues
import contract.DateContract
import medicationview.DateView
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import app.rules.DateFormatter
import java.util.Date

class MedicationDatesPresenter(
    private val patientAPIDataSource: PatientPortalApi,
    private val sessionDataSource: AppPreferences,
    private val timeUtils: DateFormatter
) : BasePresenter<DateView>(), DateContract {

    /**
     * Null means no toggle has been chosen, and refresh then hides both layouts.
     */
    private var status: String? = null
    private var startDate = ""
    private var endDate = ""

    /**
     * Hides both date layouts, then clears the status and both dates through reset.
     */
    private fun notifyCleared() {
        view?.apply {
            hideStartDateLayout()
            hideEndDateLayout()
        }
        reset()
    }

    // flag 1 is the start date, flag 2 the end date
    override fun onDateSelected(flag: Int, year: Int, month: Int, day: Int) {
        // DateValues takes day, month and year, the reverse of the parameter order. A flag other
        // than 1 or 2 computes the date but stores nothing.
        val values = DateValues(day, month, year)
        val date = timeUtils.toDate(values)

        when (flag) {
            1 -> {
                startDate = date.toIsoString()
                view?.updateStartDateText()
            }

            2 -> {
                endDate = date.toIsoString()
                view?.updateEndDateText()
            }
        }
    }

    override fun setStatusToggle(isActive: Boolean, flag: Int) {
        when (flag) {
            1 -> {
                if (isActive) {
                    status = "ACTIVE"
                    view?.showStartDateLayout()
                    view?.hideEndDateLayout()
                    // ACTIVE has no end date, so an end date picked earlier is dropped while the
                    // start date is kept.
                    endDate = ""
                } else {
                    notifyCleared()
                }
            }

            2 -> {
                if (isActive) {
                    // INACTIVE shows both layouts and clears neither date.
                    status = "INACTIVE"
                    view?.showEndDateLayout()
                    view?.showStartDateLayout()
                } else {
                    notifyCleared()
                }
            }
        }
    }

    /**
     * Returns the raw ISO string, which is empty when no date was picked or the type is unknown.
     */
    override fun getDate(type: Int): String {
        return when (type) {
            1 -> startDate
            2 -> endDate
            else -> ""
        }
    }

    override fun refresh() {
        val view = view ?: return

        view.updateStartDateText()
        view.updateEndDateText()

        if (status == null) {
            view.hideStartDateLayout()
            view.hideEndDateLayout()
        }

    }

    /**
     * Blank dates return "" without parsing, so parseDate only sees strings stored by
     * onDateSelected.
     */
    override fun formatDate(type: Int): String {
        val dateString = when (type) {
            1 -> if (startDate.isNotBlank()) {
                startDate.parseDate(DATE_FORMAT_ISO).toUtcDateString()
            } else ""

            2 -> if (endDate.isNotBlank()) endDate.parseDate(DATE_FORMAT_ISO).toUtcDateString()
            else ""

            else -> ""
        }
        return dateString
    }

    override fun reset() {
        status = null
        startDate = ""
        endDate = ""
    }

    /**
     * An unset date or unknown type falls back to Date(), the current moment.
     */
    override fun getDateValues(type: Int): DateValues {
        val date = when (type) {
            1 -> if (startDate.isNotBlank()) startDate.parseDate(DATE_FORMAT_ISO)
            else Date()

            2 -> if (endDate.isNotBlank()) endDate.parseDate(DATE_FORMAT_ISO)
            else Date()

            else -> Date()
        }
        return timeUtils.toDateValues(date)
    }

    override fun getStatus(): String? {
        return status
    }

    companion object {
        /**
         * Pattern shared by parsing in formatDate and getDateValues; Z is a numeric zone offset
         * such as +0000.
         */
        private const val DATE_FORMAT_ISO = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    }
}
