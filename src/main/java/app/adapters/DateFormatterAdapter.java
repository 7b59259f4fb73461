/*
 * Formats, parses and compares dates for the DateFormatter interface with SimpleDateFormat and
 * Calendar field arithmetic. Several methods resolve a zone ID through toTimeZone, where null
 * means the device default, then pass a pattern to formatDate, which builds a new formatter on
 * each call. Parse failures are logged and replaced by the current time instead of being thrown.
 * formatWithOptions chains isToday, isTomorrow and isSameWeek to choose a word, a weekday name or
 * a numeric date.
 */
package app.adapters;

import android.util.Log;

import com.draveno.patientportal.core.model.ui.DateValues;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.rules.DateFormatter;

public class DateFormatterAdapter implements DateFormatter {
    @Override
    public DateValues toDateValues(Date date) {
        // Reads the fields in the device zone; MONTH is zero-based, so January is stored as 0,
        // which is the form toDate expects.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new DateValues(
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.YEAR));
    }

    @Override
    public String formatPattern(Date date, String timeZoneID) {
        TimeZone zone = toTimeZone(timeZoneID);
        String patternToUse = "MMM";
        return formatDate(patternToUse, date, zone);
    }

    @Override
    public String toDisplayText(String strDate) {
        TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
        // Input needs milliseconds and a numeric offset such as +0000; a malformed string falls
        // back to the current time. Output is the UTC day, with a full month name and a two-digit
        // day.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        dateFormat.setTimeZone(utcTimeZone);
        DateFormat readableFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
        readableFormat.setTimeZone(utcTimeZone);
        Date date;
        try {
            date = dateFormat.parse(strDate);
        } catch (ParseException e) {
            date = new Date();
            Log.v("Time Utils", "Error parsing date");
        }
        return readableFormat.format(date);
    }

    @Override
    public String formatDefault(Date date) {
        // Device zone and a two-digit 12-hour clock, so 14:05 prints as 02:05 PM after the date.
        DateFormat readableFormat = new SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.US);
        readableFormat.setTimeZone(TimeZone.getDefault());
        return readableFormat.format(date);
    }

    @Override
    public String formatApiDateInZone(Date date, String timeZone) {
        // The ID goes straight to TimeZone.getTimeZone without toTimeZone's null fallback; an
        // unknown ID gives GMT.
        TimeZone zone = TimeZone.getTimeZone(timeZone);
        return formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ", date, zone);
    }

    @Override
    public String formatInZone(Date date, String timeZone) {
        // Pattern z prints only the zone's short name, such as PST, and this format alone uses the
        // device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("z", Locale.getDefault());
        TimeZone zone = toTimeZone(timeZone);
        sdf.setTimeZone(zone);
        return sdf.format(date);
    }

    @Override
    public Date toDate(DateValues dateValues) {
        // Starts from the current instant, so the time of day is kept. Calendar is lenient by
        // default, so day 31 with a 30-day month rolls into the next month.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, dateValues.getDay());
        calendar.set(Calendar.MONTH, dateValues.getMonth());
        calendar.set(Calendar.YEAR, dateValues.getYear());
        return calendar.getTime();
    }

    @Override
    public String formatLocalized(Date date, String timeZoneID) {
        TimeZone zone = toTimeZone(timeZoneID);
        // No leading zero on the hour, so 14:05 becomes 2:05 PM.
        return formatDate("h:mm a", date, zone);
    }

    @Override
    public String toIsoString(Date date) {
        // Returns the MM/dd/yy short date of the instant as seen in UTC.
        TimeZone zone = TimeZone.getTimeZone("UTC");
        return formatShortDate(date, zone);
    }

    @Override
    public String formatShort(Date date) {

        // Uses the device zone throughout. Anything newer than 24 hours ago, including future
        // dates, shows only its time.
        Calendar time = Calendar.getInstance();
        time.setTime(date);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (time.after(yesterday)) {
            return newFormat("h:mm a").format(date);
        }

        // move the threshold from one day ago to one month ago
        yesterday.add(Calendar.DAY_OF_YEAR, 1);
        yesterday.add(Calendar.MONTH, -1);

        // A date five days old fails the first test but passes this one, so it shows a month
        // abbreviation and day. A date a month old or older falls through to MM/dd/yy.
        if (time.after(yesterday)) {
            return newFormat("MMM d").format(date);
        }
        return newFormat("MM/dd/yy").format(date);
    }

    @Override
    public Date parseDate(String strDate, String timeZone) {
        TimeZone zone = toTimeZone(timeZone);
        return parseIsoDate(strDate, zone);
    }

    @Override
    public String formatWithOptions(Date dt, String timeZone, boolean withDayOfMonth) {
        TimeZone zone = toTimeZone(timeZone);
        // Checks run in order: today, tomorrow, then a later day this week shown as its weekday
        // name. Otherwise the result is MM/dd/yy, or only the four-digit year when withDayOfMonth
        // is false.
        return isToday(dt, zone) ? "Today" :
                (isTomorrow(dt, zone) ? "Tomorrow" :
                        isSameWeek(dt, zone, true) ? formatDayName(dt, zone) :
                                (withDayOfMonth ? formatShortDate(dt, zone) : formatYear(dt, zone)));
    }

    @Override
    public String formatRelative(Date date, String timeZoneID) {
        TimeZone zone = toTimeZone(timeZoneID);
        // dd pads the day of month to two digits, so the 7th prints as 07.
        return formatDate("dd", date, zone);
    }

    private String formatDate(String pattern, Date date, TimeZone zone) {
        SimpleDateFormat sdf = createFormat(pattern, zone);
        return sdf.format(date);
    }

    private String formatShortDate(Date date, TimeZone zone) {
        String patternToUse = "MM/dd/yy";
        return formatDate(patternToUse, date, zone);
    }

    private String formatDayName(Date date, TimeZone zone) {
        String patternToUse = "EEEE";
        return formatDate(patternToUse, date, zone);
    }

    private String formatYear(Date date, TimeZone zone) {
        return formatDate("yyyy", date, zone);
    }

    /**
     * WEEK_OF_YEAR follows the default locale's first day of the week. With weekAfter true, if
     * today is day 100 of the year, then day 102 in the same week passes, while day 99 or a date
     * in another year fails.
     */
    @SuppressWarnings("SameParameterValue")
    private boolean isSameWeek(Date date, TimeZone zone, boolean weekAfter) {
        final Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTimeZone(zone);
        final Calendar calendarInQuestion = Calendar.getInstance();
        calendarInQuestion.setTime(date);
        calendarInQuestion.setTimeZone(zone);
        if (calendarNow.get(Calendar.YEAR) == calendarInQuestion.get(Calendar.YEAR)) {
            if (weekAfter) {
                return (calendarNow.get(Calendar.WEEK_OF_YEAR) == calendarInQuestion.get(Calendar.WEEK_OF_YEAR))
                        && (calendarNow.get(Calendar.DAY_OF_YEAR) < calendarInQuestion.get(Calendar.DAY_OF_YEAR))
                        && (calendarInQuestion.get(Calendar.DAY_OF_YEAR) - calendarNow.get(Calendar.DAY_OF_YEAR) < 7);
            } else {
                return (calendarNow.get(Calendar.WEEK_OF_YEAR) == calendarInQuestion.get(Calendar.WEEK_OF_YEAR))
                        && (calendarNow.get(Calendar.DAY_OF_YEAR) > calendarInQuestion.get(Calendar.DAY_OF_YEAR))
                        && (calendarNow.get(Calendar.DAY_OF_YEAR) - calendarInQuestion.get(Calendar.DAY_OF_YEAR) < 7);
            }
        }
        return false;
    }

    private boolean isToday(Date date, TimeZone zone) {
        final Calendar today = Calendar.getInstance();
        final Calendar thatDay = Calendar.getInstance();
        today.setTimeZone(zone);
        thatDay.setTimeZone(zone);
        thatDay.setTime(date);

        if (today.get(Calendar.YEAR) == thatDay.get(Calendar.YEAR)) {
            int day = thatDay.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
            return (day == 0);
        }
        return false;
    }

    private boolean isTomorrow(Date date, TimeZone zone) {
        final Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTimeZone(zone);
        // The day is added before the comparison, so a year-end crossing still matches: the year
        // compared is tomorrow's year.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);

        final Calendar thatDay = Calendar.getInstance();
        thatDay.setTime(date);
        thatDay.setTimeZone(zone);

        if (tomorrow.get(Calendar.YEAR) == thatDay.get(Calendar.YEAR)) {
            int day = thatDay.get(Calendar.DAY_OF_YEAR) - tomorrow.get(Calendar.DAY_OF_YEAR);
            return (day == 0);
        }
        return false;
    }

    private TimeZone toTimeZone(String timeZoneID) {
        // Null falls back to the device default zone; an unrecognized ID becomes GMT.
        if (timeZoneID == null) {
            return TimeZone.getDefault();
        }
        return TimeZone.getTimeZone(timeZoneID);
    }

    private SimpleDateFormat newFormat(String pattern) {
        // Each call gets its own formatter, so none is shared across threads; SimpleDateFormat
        // does not support such sharing.
        return new SimpleDateFormat(pattern, Locale.US);
    }

    private SimpleDateFormat createFormat(String pattern, TimeZone zone) {
        SimpleDateFormat sdf = newFormat(pattern);
        if (zone != null) {
            sdf.setTimeZone(zone);
        }
        return sdf;
    }

    private Date parseIsoDate(String strDate, TimeZone zone) {
        Date date;
        // A parse failure returns the current time, so callers cannot tell bad input apart from
        // now.
        SimpleDateFormat dateFormat = createFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", zone);
        try {
            date = dateFormat.parse(strDate);
        } catch (ParseException e) {
            date = new Date();
            Log.v("Time Utils", "Error parsing date");
        }
        return date;
    }
}
