/*
 * Mutable holder pairing an id with diagnosis text, without Gson annotations.
 */
package com.draveno.patientportal.core.model.dorvero

data class DorveRoUIContainer (
    var id: Int,
    var diagnosisText: String
)
