/*
 * Holds a date as separate day, month and year integers, with no validation.
 */
package com.draveno.patientportal.core.model.ui

data class DateValues(val day: Int, val month: Int, val year: Int)
