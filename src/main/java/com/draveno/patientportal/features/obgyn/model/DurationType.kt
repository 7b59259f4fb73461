package com.draveno.patientportal.features.obgyn.model

import java.util.Calendar

/**
 * Limits for durations, years, weights and Apgar scores.
 *
 * @property value the limit, in the unit named by the constant.
 */
enum class DurationType(val value: Int) {
    MIN_DELIVERY_HOURS(0),
    MAX_DELIVERY_HOURS(240 / 2),
    MAX_PREGNANCY_WEEKS(6 * 7),
    MIN_PREGNANCY_WEEKS(20),
    MIN_MISCARRIAGE_GA_WEEKS(1),
    MAX_MISCARRIAGE_GA_WEEKS(20 - 1),
    MIN_PREGNANCY_END_YEAR(1900),
    /**
     * Read once when the enum class loads, so a process running into a new year keeps the old
     * year.
     */
    MAX_PREGNANCY_END_YEAR(Calendar.getInstance()[Calendar.YEAR]),
    MIN_LBS_WEIGHT(1),
    MAX_LBS_WEIGHT(22),
    MIN_OZ_WEIGHT(0),
    MAX_OZ_WEIGHT(15),
    MIN_APGAR_SCORE(0),
    MAX_APGAR_SCORE(10)
}
