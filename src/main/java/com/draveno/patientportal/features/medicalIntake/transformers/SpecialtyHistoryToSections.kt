package com.draveno.patientportal.features.medicalIntake.transformers

import com.draveno.patientportal.features.medicalIntake.model.MedicalIntakeSections
import com.draveno.patientportal.features.onlinecheckin.model.OnlineCheckInMedicalIntakeSectionsDTO
import functions.Transformer

class SpecialtyHistoryToSections(private val specialtySpecificHistory: List<String>) :
    Transformer<List<OnlineCheckInMedicalIntakeSectionsDTO>, List<MedicalIntakeSections>>
{

    companion object {
        const val MEDICAL_INTAKE = "MEDICAL_INTAKE"
        const val SPECIALTY_SPECIFIC_HISTORY_SUBSECTION = "SPECIALTY_SPECIFIC_HISTORY"
        const val OB_GYN = "OB_GYN"
    }

    /**
     * The summary argument is ignored. Without a MEDICAL_INTAKE section the result is empty.
     */
    override fun transform(
        data: List<OnlineCheckInMedicalIntakeSectionsDTO>,
        summary: List<MedicalIntakeSections>?
    ): List<MedicalIntakeSections> = data.toSections()

    private fun List<OnlineCheckInMedicalIntakeSectionsDTO>.toSections() : List<MedicalIntakeSections>{
        val debugSpecialties = mutableListOf<MedicalIntakeSections>()

        // There can be multiple sections of MEDICAL_INTAKE, we use the most recent one
        val mostRecentMedicalIntake: OnlineCheckInMedicalIntakeSectionsDTO? = this.findLast { it.sectionTitle == MEDICAL_INTAKE }

        // If the most recent MEDICAL_INTAKE is present
        mostRecentMedicalIntake?.subSections?.forEach { subsection ->
            when(subsection){
                // SPECIALTY_SPECIFIC_HISTORY is the only section that requires special mapping
                SPECIALTY_SPECIFIC_HISTORY_SUBSECTION -> {
                    // The specialty list is expanded once per SPECIALTY_SPECIFIC_HISTORY
                    // subsection. Repeats are removed by the dedup step below. Output order
                    // follows subsection order, then specialty order.
                    specialtySpecificHistory.forEach { specialty ->
                        when(specialty){
                            // ob_gyn is split in 2 sections
                            OB_GYN -> {
                                // GYN is added before OB. Values that getByValue or getByDomain
                                // cannot resolve are dropped silently.
                                MedicalIntakeSections.getByValue("GYN_HISTORY")?.let { debugSpecialties.add(it) }
                                MedicalIntakeSections.getByValue("OB_HISTORY")?.let { debugSpecialties.add(it) }
                            }
                            else -> MedicalIntakeSections.getByDomain(specialty)?.let { debugSpecialties.add(it) }
                        }
                    }
                }
                else ->  MedicalIntakeSections.getByValue(subsection)?.let { debugSpecialties.add(it) }
            }
        }

        // Remove duplicate sections, keeping the first occurrence of each value
        val processedValues  = mutableSetOf<String>()

        return debugSpecialties.mapNotNull { item ->
            // .add() return true if the element did not exist yet
            // this means that returning null on !.add() will prevent duplicates in the final list
            if (processedValues.add(item.value)) item else null
        }
    }
}
