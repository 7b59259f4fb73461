/*
 * Turns a medication history DTO into a HistorySummary list of one-line entries. Each medication
 * that is not INACTIVE and not pending deletion becomes its trimmed drug name. The formatter's
 * dose details are added after " | " when they are not blank. A non-blank "other medications"
 * note, prefixed by sectionOtherMessage, comes last. A null medication list or null derm history
 * adds nothing.
 */
package com.draveno.patientportal.features.medicalIntake.transformers

import com.draveno.patientportal.core.enums.ActiveOrInactive
import com.draveno.patientportal.core.model.medication.PPMedicationHistoryDTO
import com.draveno.patientportal.features.medicalIntake.model.HistorySummary
import functions.Transformer
import app.medication.MedicationDoseFormatter

class MedicationToSummary(
    private val sectionOtherMessage: String
) : Transformer<PPMedicationHistoryDTO, HistorySummary> {

    override fun transform(
        data: PPMedicationHistoryDTO,
        summary: HistorySummary?
    ): HistorySummary {
        val linguisticSummary = mutableListOf<String>()
        val buffer = StringBuilder()

        val medicationDoseFormatter = MedicationDoseFormatter(true)

        data.firmUserCurrentMedications?.filterNot {
            // Status is compared with the enum value itself, not with a status string.
            ActiveOrInactive.INACTIVE == it.medicationStatus || it.pendingDeletion
        }?.forEach { medication ->

            with(buffer) {
                clear()
                // attach the name
                append(medication.drugName.trim())
                val details = medicationDoseFormatter.transform(medication)
                if (details.isNotBlank()) {
                    // append the formatted dose details
                    append(" | ").append(details)
                }

                // Length is zero only when the trimmed name is empty and the details are blank.
                // Such entries are skipped.
                if (length > 0) {
                    linguisticSummary += toString()
                }
            }

        }

        data.dermHistory?.let { medications ->
            medications.otherMedications?.let {
                if (it.isNotBlank())
                    with(buffer) {
                        clear()
                        append("$sectionOtherMessage $it")
                        linguisticSummary += toString()
                    }

            }

        }

        if (linguisticSummary.isEmpty()) {
            // An empty list returns the passed summary only when one exists and either
            // medicationNone or statusDateChanged is set.
            if ((data.dermHistory?.medicationNone != null || data.statusDateChanged != null) && summary != null) {
                return summary
            }
        }

        return HistorySummary(data.statusDateChanged, list = linguisticSummary)
    }
}
