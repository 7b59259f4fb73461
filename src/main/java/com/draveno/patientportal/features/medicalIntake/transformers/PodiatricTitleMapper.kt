package com.draveno.patientportal.features.medicalIntake.transformers

import functions.Transformer

// Maps podiatric subsection titles to their titles without the "Podiatric" prefix.
// Any other title is returned unchanged.
object PodiatricTitleMapper : Transformer<String, String> {

    private val podiatricTitles = mapOf(
        "Podiatric Foot/Ankle Pediatric History" to "Foot/Ankle Pediatric History",
        "Podiatric Foot/Ankle Disease History" to "Foot/Ankle Disease History",
        "Podiatric Foot/Ankle Surgical History" to "Foot/Ankle Surgical History",
        "Podiatric Foot/Ankle Family History" to "Foot/Ankle Family History"
    )

    /**
     * The summary argument is ignored.
     */
    override fun transform(data: String, summary: String?): String {
        // Matching is exact and case-sensitive, so a title with different casing or spacing passes
        // through unchanged.
        return podiatricTitles[data] ?: data
    }
}
