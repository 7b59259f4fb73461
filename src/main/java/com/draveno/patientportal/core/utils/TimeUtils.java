/*
 * Each constant holds a SimpleDateFormat pattern and an optional time zone, and lazily builds one
 * formatter that every later call on that constant reuses. Static helpers pick a constant to parse
 * or format with. UTCLongToReadableShort turns a long UTC timestamp into month, day and year text,
 * and formatMail chooses time, month-day or full short date by how recent a date is.
 */
package com.draveno.patientportal.core.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public enum TimeUtils {
    UTC_DATE_FORMAT("MMM d, yyyy", "UTC"),
    /**
     * Z writes and reads a numeric offset such as +0000.
     */
    UTC_LONG_DATE_FORMAT("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "UTC"),
    LOCAL_DATE_FORMAT("MMM d, yyyy", null),
    LOCAL_DATE_LONG_MONTH_FORMAT("MMMM dd, yyyy", null),
    LOCAL_DATE_TIME_FORMAT("MMM d, yyyy 'at' hh:mm aaa", null),
    LOCAL_TIME_FORMAT("h:mm a", null),
    LOCAL_DATE_FORMAT_MONTH_DAY("MMM d", null),
    LOCAL_DATE_FORMAT_SHORT("MM/dd/yyyy", null);

    private String mFormat;
    private String mTimeZone;
    private SimpleDateFormat mSDF;

    TimeUtils(String format, String timeZone) {
        mFormat = format;
        mTimeZone = timeZone;
    }

    /**
     * Locale.US fixes the month and AM/PM names; with a null zone the formatter keeps the device
     * default zone.
     */
    private SimpleDateFormat getSDF() {
        if (mSDF == null) {
            mSDF = new SimpleDateFormat(mFormat, Locale.US);
            if (!TextUtils.isEmpty(mTimeZone)) {
                mSDF.setTimeZone(TimeZone.getTimeZone(mTimeZone));
            }
        }
        return mSDF;
    }

    private Date parse(String dateString) throws ParseException {
        return getSDF().parse(dateString);
    }

    private String format(Date date) {
        return getSDF().format(date);
    }

    public static Date parseLocal(String dateString) throws ParseException {
        return LOCAL_DATE_FORMAT.parse(dateString);
    }

    public static Date parseUTC(String dateString) throws ParseException {
        return UTC_DATE_FORMAT.parse(dateString);
    }

    public static String formatLocal(Date date) {
        return LOCAL_DATE_FORMAT.format(date);
    }

    public static String formatLocalDateLongMonth(Date date) {
        return LOCAL_DATE_LONG_MONTH_FORMAT.format(date);
    }

    public static String formatUTC(Date date) {
        return UTC_DATE_FORMAT.format(date);
    }

    public static String formatUTCLong(Date date) {
        return UTC_LONG_DATE_FORMAT.format(date);
    }

    public static Date parseUTCLong(String dateString) throws ParseException {
        return UTC_LONG_DATE_FORMAT.parse(dateString);
    }

    /**
     * The calendar uses the device default zone, so the day shown can differ from the UTC day. If
     * parsing fails, the failure is logged and the input string is returned unchanged.
     */
    public static String UTCLongToReadableShort(String dateString) {
        try {
            Date d = TimeUtils.parseUTCLong(dateString);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            return c.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US) +
                    " " + c.get(Calendar.DAY_OF_MONTH) + ", " +
                    c.get(Calendar.YEAR);
        } catch (ParseException e) {
            Log.e("APPatientDebug", "failed to parse date", e);
            return dateString;
        }
    }

    public static String formatLocalDateTime(Date date) {
        return LOCAL_DATE_TIME_FORMAT.format(date);
    }

    /**
     * Cutoffs are relative to now, not to calendar days. A date later than 24 hours ago gives
     * "h:mm a", one later than a month ago gives "MMM d", and anything older gives "MM/dd/yyyy";
     * future dates take the first branch.
     */
    public static String formatMail(Date sent) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(sent);
        Calendar todayCal = Calendar.getInstance();
        todayCal.add(Calendar.DAY_OF_YEAR, -1);
        if (cal.after(todayCal)) {
            return LOCAL_TIME_FORMAT.format(sent);
        }
        // Undoes the one-day step so that the month is counted back from now.
        todayCal.add(Calendar.DAY_OF_YEAR, 1);
        todayCal.add(Calendar.MONTH, -1);
        if (cal.after(todayCal)) {
            return LOCAL_DATE_FORMAT_MONTH_DAY.format(sent);
        }
        return LOCAL_DATE_FORMAT_SHORT.format(sent);
    }

    public static Date parseLocalDateShort(String dateString) throws ParseException {
        return LOCAL_DATE_FORMAT_SHORT.parse(dateString);
    }
}
