package com.draveno.patientportal.core.extensions

import android.util.Patterns
import com.draveno.patientportal.core.utils.TextCaseUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The date format the API sends and expects.
 */
private const val API_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

/**
 * Dates shown to the user and dates stored in answers.
 */
private const val DISPLAY_DATE_PATTERN = "MM/dd/yyyy"
private const val STORAGE_DATE_PATTERN = "yyyy-MM-dd"

/**
 * Parses this text with the given pattern (US locale, device time zone when the pattern has no
 * zone). Throws ParseException when the text does not match. Parsing is strict, so an
 * out-of-range field such as "02/30/2024" fails instead of rolling into March; text after the
 * pattern is ignored (isOnOrAfter reads API dates with "yyyy-MM-dd").
 */
fun String.parseDate(pattern: String): Date =
    SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(this) ?: throw ParseException(this, 0)

/**
 * Same as parseDate: the text must match the pattern.
 */
fun String.toDateWithPattern(pattern: String): Date = parseDate(pattern)

fun String.toDate(pattern: String): Date = parseDate(pattern)

/**
 * Like parseDate, but null when the text does not match the pattern.
 */
fun String.parseDateWithPattern(pattern: String): Date? =
    try {
        parseDate(pattern)
    } catch (e: ParseException) {
        null
    }

/**
 * A date with its time of day; null when the text does not match the pattern.
 */
fun String.parseDateTime(pattern: String): Date? = parseDateWithPattern(pattern)

/**
 * Parses an API date (yyyy-MM-dd'T'HH:mm:ss.SSSZ). The offset in the text fixes the instant;
 * the time zone (device zone when null or blank) is the one the parser works in.
 */
fun String.parseDateInZone(timeZoneId: String?): Date {
    val format = SimpleDateFormat(API_DATE_PATTERN, Locale.US)
    format.timeZone = if (timeZoneId.isNullOrBlank()) TimeZone.getDefault() else TimeZone.getTimeZone(timeZoneId)
    return format.parse(this) ?: throw ParseException(this, 0)
}

/**
 * True when this date is the same as or later than [other], both read with [pattern].
 */
fun String.isOnOrAfter(other: String, pattern: String): Boolean =
    !parseDate(pattern).before(other.parseDate(pattern))

/**
 * An API date shown as MM/dd/yyyy; text that is not an API date is returned as it is.
 */
fun formatDisplayDate(date: String): String =
    date.parseDateWithPattern(API_DATE_PATTERN)?.formatDateWith(DISPLAY_DATE_PATTERN) ?: date

/**
 * A stored answer date (yyyy-MM-dd) shown as MM/dd/yyyy; other text is returned as it is.
 */
fun formatDateForDisplay(value: String): String =
    value.parseDateWithPattern(STORAGE_DATE_PATTERN)?.formatDateWith(DISPLAY_DATE_PATTERN) ?: value

/**
 * A date typed or picked as MM/dd/yyyy, stored as yyyy-MM-dd; other text is stored as it is.
 */
fun formatDateForStorage(value: String): String =
    value.parseDateWithPattern(DISPLAY_DATE_PATTERN)?.formatDateWith(STORAGE_DATE_PATTERN) ?: value

/**
 * The clinic's name from its portal address: the first label of the host, so
 * "https://dermclinic.example.com/portal" gives "dermclinic".
 */
fun String.formatFirmUrl(): String =
    trim().substringAfter("://").substringBefore('/').substringBefore(':').substringBefore('.')

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Trims the text and turns every run of whitespace into one space.
 */
fun String.normalizeSpaces(): String = trim().replace(Regex("\\s+"), " ")

/**
 * Sentence case: "ORAL TABLET" gives "Oral tablet".
 */
fun String.toDisplayCase(): String =
    lowercase(Locale.US).replaceFirstChar { it.titlecase(Locale.US) }

/**
 * Each word capitalized: "PENICILLIN G" gives "Penicillin G".
 */
fun String.toDisplayString(): String = TextCaseUtils.toTitleCase(normalizeSpaces())

/**
 * A code name shown as words: "MATERNAL_GRANDMOTHER" gives "Maternal Grandmother".
 */
fun String.formatName(): String = TextCaseUtils.fromSnakeCase(this)

/**
 * A header title shown as words ("MEDICAL_HISTORY" gives "Medical History"); null gives "".
 */
fun String?.formatTitle(): String = this?.formatName() ?: ""

/**
 * The text for matching a search: lower case, without accents ("Éczema" gives "eczema").
 */
fun String.normalize(): String = TextCaseUtils.stripAccents(this).lowercase(Locale.getDefault())

/**
 * A section key shown as a phrase: "GYN_HISTORY" gives "Gyn history".
 */
fun String.formatDisplayKey(): String = replace('_', ' ').normalizeSpaces().toDisplayCase()

/**
 * A yes/no answer word as shown in the current locale: "yes" gives "Yes".
 */
fun String.localized(): String = replaceFirstChar { it.titlecase(Locale.getDefault()) }

/**
 * An answer value as shown: "true" and "false" (any case) give "Yes" and "No".
 */
fun String.displayValue(): String = when {
    equals("true", ignoreCase = true) -> "Yes"
    equals("false", ignoreCase = true) -> "No"
    else -> this
}

fun nullToEmpty(value: String?): String = value ?: ""
