package view;

import com.draveno.patientportal.core.model.ui.DateValues;

/**
 * A presenter that fills date fields from a calendar dialog (showCalendarDialog): it gives the date
 * a field shows and takes the date picked for it. The type tells the fields apart.
 */
public interface CalendarPresenter {

    DateValues getDateValues(int dateType);

    /**
     * The month is zero-based, as Calendar gives it.
     */
    void onDateSelected(int dateType, int year, int month, int day);
}
