package formatters

import com.draveno.patientportal.core.model.allergies.CurrentAllergyEntity

/**
 * Text of an allergy's severity: its label from the given map (the code itself when the map has
 * none); the fallback when no severity was recorded.
 */
class SeverityLabelFormatter(private val labels: Map<String, String>) {

    fun format(allergy: CurrentAllergyEntity, fallback: String): String {
        val severity = allergy.severity
        return if (severity.isNullOrBlank()) fallback else labels[severity] ?: severity
    }
}
