/*
 * Turns a patient's allergy record into a HistorySummary made of one-line text entries. Each
 * allergy whose status is not the inactive description (compared ignoring case) and that is not
 * pending deletion becomes an entry. A non-blank free-text "other allergies" note is added last,
 * prefixed by sectionOtherMessage. One StringBuilder is cleared and reused for every entry. If no
 * entries result, the summary passed in may be returned unchanged instead of building a new one.
 */
package com.draveno.patientportal.features.medicalIntake.transformers

import com.draveno.patientportal.core.enums.ActiveOrInactive
import com.draveno.patientportal.core.extensions.formatName
import com.draveno.patientportal.core.model.allergies.PatientAllergiesEntity
import com.draveno.patientportal.features.medicalIntake.model.HistorySummary
import formatters.ReactionLabelFormatter
import formatters.SeverityLabelFormatter
import functions.Transformer

class AllergyToSummary(
    mapOfAllergyReactions: Map<String, String>,
    mapOfAllergySeverity: Map<String, String>,
    private val sectionOtherMessage: String
) : Transformer<PatientAllergiesEntity, HistorySummary> {

    private val allergyReactionMapper = ReactionLabelFormatter(mapOfAllergyReactions)
    private val allergySeverityMapper = SeverityLabelFormatter(mapOfAllergySeverity)

    override fun transform(data: PatientAllergiesEntity, summary: HistorySummary?): HistorySummary {
        val linguisticSummary = mutableListOf<String>()
        val buffer = StringBuilder()

        data.currentAllergies
            .filterNot { ActiveOrInactive.INACTIVE.description.equals(it.status, ignoreCase = true) || it.pendingDeletion }
            .forEach { allergy ->

                val name = allergy.displayName

                with(buffer) {
                    clear()

                    append(name.formatName())
                    val reaction = allergyReactionMapper.format(allergy, "None")
                    append(" (").append(reaction.formatName()).append(")")

                    val severity = allergySeverityMapper.format(allergy, "NA")

                    append(" - ").append(severity)

                    // toString takes a snapshot of the buffer, so the next clear() does not alter
                    // entries already stored.
                    linguisticSummary += toString()

                }

            }

        data.dermHistory.otherAllergies?.let {
            if (it.isNotBlank())
                with(buffer) {
                    clear()
                    append("$sectionOtherMessage $it")
                    linguisticSummary += toString()
                }

        }

        if (linguisticSummary.isEmpty()) {
            // An empty list keeps the previous summary only when one was passed and the entity has
            // an NKDA answer or a status change date. Otherwise a summary with an empty list is
            // returned.
            if ((data.dermHistory.allergyNkda != null || data.statusDateChanged != null) && summary != null) {
                return summary
            }
        }

        return HistorySummary(data.statusDateChanged, list = linguisticSummary)
    }
}
