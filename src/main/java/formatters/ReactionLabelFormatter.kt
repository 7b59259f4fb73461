package formatters

import com.draveno.patientportal.core.model.allergies.CurrentAllergyEntity

/**
 * Text of an allergy's reactions: each response code shown by its label from the given map (the
 * code itself when the map has none), then the patient's own other-reaction text, joined by
 * ", "; the fallback when there is nothing to show.
 */
class ReactionLabelFormatter(private val labels: Map<String, String>) {

    fun format(allergy: CurrentAllergyEntity, fallback: String): String {
        val reactions = allergy.responses.filter { it.isNotBlank() }.map { labels[it] ?: it }.toMutableList()
        if (allergy.otherResponse.isNotBlank()) {
            reactions.add(allergy.otherResponse)
        }
        return if (reactions.isEmpty()) fallback else reactions.joinToString(", ")
    }
}
