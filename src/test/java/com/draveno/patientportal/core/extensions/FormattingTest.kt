/*
 * Checks the String, Date and Double formatting extensions the screens use, with the default time
 * zone pinned to New York so that zone-dependent results are fixed. Setup saves the JVM's default
 * zone and teardown restores it, because TimeZone.setDefault changes it for the whole process.
 * Expected instants come from the private at helper, which parses the API pattern with a plain
 * SimpleDateFormat and serves as the reference for what the extensions produce.
 */
package com.draveno.patientportal.core.extensions

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The date, amount and name formats the screens show (DateExtensionsKt, NumberExtensionsKt,
 * TextCaseUtils through the String extensions) and the parsing of the API's dates.
 */
class FormattingTest {

    /**
     * The API's timestamp pattern has milliseconds and an RFC 822 offset such as -0500.
     */
    private val api = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    private lateinit var deviceZone: TimeZone

    @Before
    fun deviceInNewYork() {
        // The zone is saved before it is replaced, so restoreZone can put it back for later tests
        // in the same JVM.
        deviceZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
    }

    @After
    fun restoreZone() {
        TimeZone.setDefault(deviceZone)
    }

    /**
     * The offset written in the text fixes the instant, whatever the default zone is.
     */
    private fun at(text: String): Date = SimpleDateFormat(api, Locale.US).parse(text)!!

    @Test
    fun apiDatesParseToTheInstantTheirOffsetNames() {
        // 10:30 at -0500 is 15:30 at +0000, so both must give the same epoch milliseconds.
        assertEquals(at("2024-03-05T15:30:00.000+0000").time,
            "2024-03-05T10:30:00.000-0500".parseDate(api).time)
    }

    @Test(expected = ParseException::class)
    fun aDateInAnotherFormatIsRejected() {
        "03/05/2024".parseDate(api)
    }

    @Test
    fun theLenientParsersGiveNullForAnotherFormat() {
        // Unlike parseDate, which throws, these two return null for text that does not match.
        assertNull("03/05/2024".parseDateWithPattern(api))
        assertNull("yesterday".parseDateTime(api))
    }

    @Test
    fun utcDateKeepsTheUtcDayWhateverTheDeviceZone() {
        // 01:00 UTC on March 6th is still March 5th in New York.
        val date = at("2024-03-06T01:00:00.000+0000")
        // 01:00 UTC minus five hours is 20:00 the previous day in New York, so only the UTC
        // formatter keeps the 06.
        assertEquals("03/06/2024", date.toUtcDateString())
        assertEquals("03/05/2024", date.toDefaultDateString())
    }

    @Test
    fun isoStringCarriesTheDeviceOffset() {
        assertEquals("2024-03-05T10:30:00.000-0500", at("2024-03-05T15:30:00.000+0000").toIsoString())
    }

    @Test
    fun dateTimeUsesA12HourClock() {
        val date = at("2024-03-05T20:05:00.000+0000")
        // 20:05 UTC is 15:05 in New York and 12:05 in Los Angeles, both shown on a 12-hour clock
        // with AM or PM.
        assertEquals("03/05/2024 at 03:05 PM", date.toDateTimeString())
        assertEquals("03/05/2024 at 12:05 PM", date.toDateTimeInZone("America/Los_Angeles"))
    }

    @Test
    fun ordinalDatesTakeTheEnglishSuffixes() {
        // 11th takes th, while 1st, 2nd, 3rd and 22nd take their own suffixes. Passing true to
        // toDateWithYear gives the short month name.
        assertEquals("March 1st", at("2024-03-01T12:00:00.000+0000").toOrdinalDateString("UTC"))
        assertEquals("March 2nd", at("2024-03-02T12:00:00.000+0000").toOrdinalDateString("UTC"))
        assertEquals("March 3rd", at("2024-03-03T12:00:00.000+0000").toOrdinalDateString("UTC"))
        assertEquals("March 11th", at("2024-03-11T12:00:00.000+0000").toOrdinalDateString("UTC"))
        assertEquals("March 22nd", at("2024-03-22T12:00:00.000+0000").toOrdinalDateString("UTC"))
        assertEquals("Mar 13th, 2024", at("2024-03-13T12:00:00.000+0000").toDateWithYear(true))
        assertEquals("March 13th, 2024", at("2024-03-13T12:00:00.000+0000").toDateWithYear(false))
    }

    @Test
    fun timeIsShownInTheGivenZone() {
        assertEquals("3:30 PM", at("2024-03-05T15:30:00.000+0000").toTimeString("UTC"))
        // A null zone falls back to the default, New York here, so 15:30 UTC reads 10:30 AM.
        assertEquals("10:30 AM", at("2024-03-05T15:30:00.000+0000").toTimeString(null))
    }

    @Test
    fun relativeDateShowsTheTimeTodayAndTheFullDateLongAgo() {
        val now = Date()
        // A date from today shows only its time in h:mm a form. Below, 17:00 UTC is noon in New
        // York on the same day, so the full date keeps the 15.
        assertEquals(SimpleDateFormat("h:mm a", Locale.US).format(now), now.toRelativeDateString(null))
        assertEquals("01/15/2020", at("2020-01-15T17:00:00.000+0000").toRelativeDateString(null))
    }

    @Test
    fun amountsHaveTwoDecimalsAndUsDollarFormat() {
        // formatPlainNumber drops the grouping comma, and 0.1 is padded to two decimals.
        assertEquals("$1,234.50", 1234.5.formatCurrency())
        assertEquals("1,234.50", 1234.5.formatDecimal())
        assertEquals("1234.50", 1234.5.formatPlainNumber())
        assertEquals("0.10", 0.1.formatPlainNumber())
    }

    @Test
    fun codeNamesAndDrugNamesAreShownInTitleCase() {
        // Underscores become spaces, repeated and trailing spaces are dropped, and toDisplayCase
        // capitalises only the first word.
        assertEquals("Maternal Grandmother", "MATERNAL_GRANDMOTHER".formatName())
        assertEquals("Penicillin G", "PENICILLIN   G ".toDisplayString())
        assertEquals("Oral tablet", "ORAL TABLET".toDisplayCase())
    }

    @Test
    fun searchTextIsMatchedWithoutCaseOrAccents() {
        // normalize lowers the case and strips accents, so É becomes e.
        assertEquals("eczema de contacto", "Éczema de CONTACTO".normalize())
    }
}
