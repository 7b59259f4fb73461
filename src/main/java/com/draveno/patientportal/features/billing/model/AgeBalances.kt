/*
 * Five balance-aging buckets, each paired with an Int from 0 to 120.
 */
package com.draveno.patientportal.features.billing.model

enum class AgeBalances(val value: Int) {
    CURRENT(0),
    OVER_30(30),
    OVER_60(60),
    OVER_90(90),
    OVER_120(120)
}
