package com.draveno.patientportal.core.enums.customclipboard

enum class CustomClipboardSubSectionNameEnum(val subSectionTitle: String) {
    PLASTICS_BREAST_CANCER_HISTORY("Breast Cancer History"),
    PLASTICS_ANESTHESIA_HISTORY("Anesthesia History"),
    PLASTICS_HERBAL_MEDICATIONS("Herbal Medications"),
    PODIATRIC_DISEASE_HISTORY("Foot/Ankle Disease History"),
    PODIATRIC_SURGICAL_HISTORY("Foot/Ankle Surgical History"),
    PODIATRIC_FAMILY_HISTORY("Foot/Ankle Family History"),
    PODIATRIC_PEDIATRIC_HISTORY("Foot/Ankle Pediatric History");
    companion object {
        /**
         * Given a sub section constant name find its display title.  If the constant doesn't exist returns null.
         *
         * @param name sub section constant
         * @return sub section display title
         */
        @JvmStatic
        fun getSubSectionDisplayTitle(name: String): String? {
            // The match is exact and case-sensitive against the constant name, so
            // "plastics_herbal_medications" or an unknown name returns null rather than throwing.
            return values().find { it.name == name }?.subSectionTitle
        }
    }
}
