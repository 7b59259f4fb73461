/*
 * Builds a label-to-text HistorySummary from the first section of a custom clipboard entity. Each
 * subsection is rendered by a formatter chosen by type. Every subsection of a social history
 * section shares one type, while other sections use each subsection's own type. The map is emptied
 * when all values are empty and the section has no status change date.
 */
package com.draveno.patientportal.features.medicalIntake.transformers

import app.clipboard.summary.SubSectionFormatters
import com.draveno.patientportal.core.model.customclipboard.ClipboardClientEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardSectionEntity
import com.draveno.patientportal.features.medicalIntake.model.HistorySummary
import com.draveno.patientportal.features.medicalIntake.model.MedicalIntakeSections
import functions.Transformer

object ClipboardToSummary : Transformer<ClipboardClientEntity, HistorySummary> {

    private fun MutableMap<String, String>.clearIfAllEmpty(
        clinicalSummary: ClipboardSectionEntity
    ) {
        val filterOfEmptyFields = filterValues { it.isEmpty() }

        // On an empty map both counts are zero, so clear() runs with no effect.
        if (filterOfEmptyFields.size == size && clinicalSummary.statusDateChanged == null) {
            clear()
        }
    }


    override fun transform(data: ClipboardClientEntity, summary: HistorySummary?): HistorySummary {
        // first() throws NoSuchElementException when sections is empty, and any sections after the
        // first are ignored.
        val section = data.sections.first()
        val summaryMap = mutableMapOf<String, String>()

        section.subSections.forEach { subSection ->

            val label = subSection.label
            val type = if (section.section == MedicalIntakeSections.SOCIAL_HISTORY.value)
                "SOCIAL_HISTORY_SUBSECTION"
            else
                subSection.subSection

            val formatter = SubSectionFormatters.formatterFor(type)

            // A repeated label overwrites the earlier subsection's text.
            summaryMap[label] = formatter.transform(subSection) as String
        }
        summaryMap.clearIfAllEmpty(section)
        return HistorySummary(section.statusDateChanged, summaryMap)
    }

}
