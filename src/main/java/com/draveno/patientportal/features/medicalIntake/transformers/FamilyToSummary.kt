/*
 * Turns family history into a map from each condition's SNOMED description term to a
 * comma-separated list of formatted family member and relative names. The map is filled only when
 * statusDateChanged is set. Otherwise the summary carries an empty map.
 */
package com.draveno.patientportal.features.medicalIntake.transformers

import com.draveno.patientportal.core.extensions.formatName
import com.draveno.patientportal.core.model.familyhistory.FamilyHistoryEntity
import com.draveno.patientportal.features.medicalIntake.model.HistorySummary
import functions.Transformer

object FamilyToSummary : Transformer<FamilyHistoryEntity, HistorySummary> {
    override fun transform(data: FamilyHistoryEntity, summary: HistorySummary?): HistorySummary {
        val summaryMap = mutableMapOf<String, String>()
        val linguisticSummary = mutableListOf<String>()

        data.statusDateChanged?.let {
            data.currentFamilyHxs.forEach { current ->
                linguisticSummary.clear()
                for (relative in current.familyMembers) {
                    linguisticSummary += relative.formatName()
                }
                for (relative in current.familyRelatives) {
                    linguisticSummary += relative.formatName()
                }

                // A condition term that repeats replaces the earlier entry.
                summaryMap[current.snomedDescriptionTerm] = linguisticSummary.joinToString(", ")
            }
        }

        return HistorySummary(data.statusDateChanged, summaryMap)
    }
}
