/*
 * Converts between Date, DateValues and strings. It formats by pattern, by default, short, ISO,
 * localized and relative forms, and in a named time zone, and it parses a string back to a Date
 * with a pattern.
 */
package app.rules;

import com.draveno.patientportal.core.model.ui.DateValues;

import java.util.Date;

public interface DateFormatter {
    DateValues toDateValues(Date date);

    String formatPattern(Date date, String pattern);

    String toDisplayText(String date);

    String formatDefault(Date date);

    String formatApiDateInZone(Date date, String timeZone);

    String formatInZone(Date date, String timeZone);

    Date toDate(DateValues dateValues);

    String formatLocalized(Date date, String pattern);

    String toIsoString(Date date);

    String formatShort(Date date);

    Date parseDate(String date, String pattern);

    String formatWithOptions(Date date, String pattern, boolean localized);

    String formatRelative(Date date, String pattern);
}
