/*
 * Enumerates five pregnancy outcome kinds; Gson serializes each constant by its exact name.
 */
package com.draveno.patientportal.features.obgyn.model

enum class PregnancyType {
    DELIVERY,
    MULTI_DELIVERY,
    MISCARRIAGE,
    ABORTION,
    ECTOPIC,
}
