/*
 * Duration units, each carrying a maxValue, such as 31 for DAYS and 12 for MONTHS.
 */
package com.draveno.patientportal.features.chiefcomplaints.model

enum class HpiDurationType(val maxValue: Int) {
    DAYS(31), WEEKS(4), MONTHS(12), YEARS(99)
}
