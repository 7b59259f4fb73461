/*
 * Formats Double values as US-style strings: two-decimal numbers with or without grouping commas,
 * or US currency.
 */
package com.draveno.patientportal.core.extensions

import java.text.NumberFormat
import java.util.Locale

/**
 * Strips the grouping commas from formatDecimal output, so 1234.5 gives "1234.50" instead of
 * "1,234.50".
 */
fun Double.formatPlainNumber() = formatDecimal().replace(",", "")
fun Double.formatDecimal() =
    NumberFormat.getInstance(Locale.US).apply {
        this.minimumFractionDigits = 2
        this.maximumFractionDigits = 2
    }.format(this)

fun Double.formatCurrency() = NumberFormat.getCurrencyInstance(Locale.US).format(this)
