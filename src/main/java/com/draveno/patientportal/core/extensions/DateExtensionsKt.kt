@file:JvmName("DateExtensionsKt")

package com.draveno.patientportal.core.extensions

import com.draveno.patientportal.core.model.ui.DateValues
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Helper to format a date with a given pattern in the given time zone, using US locale.
 */
private fun formatWithPattern(pattern: String, date: Date, zone: TimeZone): String =
    newDateFormat(pattern, zone).format(date)

/**
 * Helper to format a date using a given pattern and time zone with US locale.
 */
private fun formatDateInZone(date: Date, zone: TimeZone, pattern: String): String =
    formatWithPattern(pattern, date, zone)

/**
 * Helper to format a date (e.g. a weekday name) using a given pattern and time zone.
 */
private fun formatDateWithPattern(date: Date, zone: TimeZone, pattern: String): String =
    formatWithPattern(pattern, date, zone)

/**
 * Helper to format a time using a given pattern and time zone.
 */
private fun formatTimeWithPattern(date: Date, zone: TimeZone, pattern: String): String =
    formatWithPattern(pattern, date, zone)

/**
 * Helper to return a formatted date. Ex: "January 1st"
 *
 * @param timeZoneId Optional timezone ID (e.g., "America/Puerto_Rico")
 */
fun Date.toOrdinalDateString(timeZoneId: String?): String {
    // A null ID falls back to the device zone. An unrecognized ID makes TimeZone.getTimeZone
    // return GMT.
    val timeZone = timeZoneId?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
    val dateFormat = SimpleDateFormat("MMMM d", Locale.US)
    dateFormat.timeZone = timeZone
    // The calendar uses the same zone as the formatter, so the suffix matches the printed day,
    // e.g. "March 21" plus "st".
    val cal = Calendar.getInstance(timeZone).apply { time = this@toOrdinalDateString }
    return String.format("%s%s", dateFormat.format(this), ordinalSuffix(cal))
}

/**
 * Helper to return a formatted time. Ex: "3:30 PM"
 *
 * @param timeZoneId Optional timezone ID (e.g., "America/Puerto_Rico")
 */
fun Date.toTimeString(timeZoneId: String?): String {
    val timeZone = timeZoneId?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
    val timeFormat = SimpleDateFormat("h:mm a", Locale.US)
    timeFormat.timeZone = timeZone
    return timeFormat.format(this)
}

/**
 * Helper to resolve a time zone ID, falling back to the device default when null.
 */
private fun resolveTimeZone(timeZone: String?): TimeZone =
    if (timeZone == null) {
        TimeZone.getDefault()
    } else {
        TimeZone.getTimeZone(timeZone)
    }

/**
 * Splits the date into day of month, month and year.
 */
fun Date.toDateValues(): DateValues {
    val calendar = Calendar.getInstance()
    calendar.time = this

    val day = calendar.get(Calendar.DAY_OF_MONTH)
    // Calendar.MONTH is zero-based, so January is 0. All three fields come from the device's
    // default zone.
    val month = calendar.get(Calendar.MONTH)
    val year = calendar.get(Calendar.YEAR)

    return DateValues(day, month, year)
}

/**
 * Helper to add the suffix to an ordinal date. Ex: "April 1st"
 */
private fun ordinalSuffix(calendar: Calendar): String {
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    return when {
        // 11, 12 and 13 end in 1, 2 and 3 but take "th"; e.g. 1 -> "st", 11 -> "th", 22 -> "nd",
        // 23 -> "rd".
        day % 10 == 1 && day != 11 -> "st"
        day % 10 == 2 && day != 12 -> "nd"
        day % 10 == 3 && day != 13 -> "rd"
        else -> "th"
    }
}

/**
 * Helper to create a new SimpleDateFormat with US locale and optional time zone.
 */
private fun newDateFormat(
    pattern: String,
    zone: TimeZone?
): SimpleDateFormat =
    SimpleDateFormat(pattern, Locale.US).apply {
        if (zone != null) timeZone = zone
    }

/**
 * Helper to check if the date is within the current week (before or after today) in the given time zone
 */
private fun Date.isWeekBeforeOrAfter(zone: TimeZone, before: Boolean): Boolean {
    val nowCal = Calendar.getInstance().also { it.timeZone = zone }
    val dateCal = Calendar.getInstance().also { cal ->
        cal.time = this
        cal.timeZone = zone
    }

    // The year check comes first because WEEK_OF_YEAR and DAY_OF_YEAR values repeat every year.
    val sameYear = nowCal.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR)
    if (!sameYear) return false

    val sameWeek = nowCal.get(Calendar.WEEK_OF_YEAR) == dateCal.get(Calendar.WEEK_OF_YEAR)
    if (!sameWeek) return false

    val today = nowCal.get(Calendar.DAY_OF_YEAR)
    val target = dateCal.get(Calendar.DAY_OF_YEAR)
    // With before true, only later days of this week match; with false, only earlier days. Today
    // itself never matches.
    return if (before) today < target && target - today < 7 else today > target && today - target < 7
}

/**
 * Helper to check if the date is today in the given time zone
 */
private fun Date.isToday(zone: TimeZone): Boolean {
    val nowCal = Calendar.getInstance(zone)
    val dateCal = Calendar.getInstance().also { cal ->
        cal.time = this
        cal.timeZone = zone
    }
    return nowCal.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR) &&
            dateCal.get(Calendar.DAY_OF_YEAR) - nowCal.get(Calendar.DAY_OF_YEAR) == 0
}

/**
 * Helper to return a formatted timestamp that can change based on how much time has passed.
 *
 * @param timeZoneId Optional timezone ID (e.g., "America/Puerto_Rico"). Defaults to device timezone.
 */
fun Date.toRelativeDateString(timeZoneId: String?): String {
    val tz = resolveTimeZone(timeZoneId)
    // Order matters. Today shows a time ("3:30 PM"), earlier days of this week show a weekday
    // ("Monday"), and anything else shows a full date ("03/05/2024").
    return when {
        isToday(tz) -> formatTimeWithPattern(this, tz, "h:mm a")
        isWeekBeforeOrAfter(tz, false) -> formatDateWithPattern(this, tz, "EEEE")
        else -> formatDateInZone(this, tz, "MM/dd/yyyy")
    }
}

/**
 * Formats a Date to a String using the device's default time zone and default pattern.
 * Example: "12/31/2023"
 *
 * This function set the date to mm/dd/yyyy format in device default time zone.
 */
fun Date.toDefaultDateString(): String {
    val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    dateFormat.timeZone = TimeZone.getDefault()
    return dateFormat.format(this)
}

/**
 * Formats a Date to a String using UTC time zone and default pattern for date only.
 * Example: "12/31/2023"
 *
 * @return A formatted date string in MM/dd/yyyy format
 */
fun Date.toUtcDateString(): String {
    val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    // Formatting in UTC fixes the printed day. For an instant at UTC midnight, a zone west of UTC
    // would print the previous day.
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.format(this)
}

/**
 * Helper for converting a date into a dateTime string
 */
fun Date.toDateTimeString(): String {
    val dateFormat = SimpleDateFormat("MM/dd/yyyy 'at' hh:mm a", Locale.US)
    return dateFormat.format(this)
}

/**
 * Helper for converting a date into a dateTime string in the given time zone
 */
fun Date.toDateTimeInZone(timeZoneString: String): String {
    val dateFormat = SimpleDateFormat("MM/dd/yyyy 'at' hh:mm a", Locale.US)
    dateFormat.timeZone = TimeZone.getTimeZone(timeZoneString)
    return dateFormat.format(this)
}

/**
 * Helper for returning a date with a year in the format "January 1st, 2001"
 * @param shortMonth if true month is shortened
 */
fun Date.toDateWithYear(shortMonth: Boolean): String {
    val monthPattern = if (shortMonth) "MMM d" else "MMMM d"
    val monthDayStr = SimpleDateFormat(monthPattern, Locale.US).format(this)
    // The calendar and formatters all use the default zone, so the suffix matches the printed day;
    // e.g. "Jan 2nd, 2001" when shortMonth is true.
    val cal = Calendar.getInstance().apply { time = this@toDateWithYear }
    val suffix = ordinalSuffix(cal)
    val yearStr = SimpleDateFormat("yyyy", Locale.US).format(this)
    return String.format("%s%s, %s", monthDayStr, suffix, yearStr)
}

/**
 * Helper for returning a upper case date in the format "JANUARY 1, 2001"
 */
fun Date.toUpperCaseDate(): String {
    val dateFormat = SimpleDateFormat("MMMM d, yyyy", Locale.US)
    // UTC, so the output does not depend on the device zone.
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.format(this).uppercase(Locale.US)
}

/**
 * Extension function for formatting date by given pattern with US locale.
 */
fun Date.formatDateWith(dateFormat: String? = "MM/dd/yyyy"): String =
    SimpleDateFormat(dateFormat, Locale.US).format(this)

/**
 * Formats the Date to a String with the given [format] in the specified
 * [timeZoneId]. Defaults to device default time zone when [timeZoneId]
 * is `null` or blank.
 */
fun Date.formatDateInTimeZone(format: String, timeZoneId: String?): String {
    // Blank IDs are treated like null and fall back to the device zone, instead of being passed to
    // getTimeZone.
    val zone = if (timeZoneId.isNullOrBlank()) TimeZone.getDefault() else TimeZone.getTimeZone(timeZoneId)
    val sdf = SimpleDateFormat(format, Locale.US)
    sdf.timeZone = zone
    return sdf.format(this)
}

/**
 * Formats a Date to an ISO 8601 string in 'yyyy-MM-dd'T'HH:mm:ss.SSSZ' format using US locale.
 * Example: "2023-01-01T12:00:00.000+0000"
 */
fun Date.toIsoString(): String {
    // The pattern letter Z gives an offset like "+0000" or "-0500" in the device's default zone,
    // not "Z" or "+00:00".
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
    return dateFormat.format(this)
}
