/*
 * Carries a history summary: an optional last-update date plus optional entries as a map, a list
 * or a map of lists.
 */
package com.draveno.patientportal.features.medicalIntake.model

import java.util.Date

data class HistorySummary(
    val lastUpdate: Date?,
    val entries: Map<String, String>? = null,
    val list: List<String>? = null,
    val entryWithList: Map<String, List<String>>? = null
)
