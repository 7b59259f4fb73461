package app.clipboard.summary

/**
 * Factory for creating subsection formatters based on subsection type
 */
object SubSectionFormatters {

    /**
     * Returns the appropriate formatter for a subsection based on its name
     */
    fun formatterFor(subSectionName: String): ClipboardFormatter = when (subSectionName) {
        "SOCIAL_HISTORY_SUBSECTION",
        "PEDIATRIC_HISTORY" -> SexSameFormatter

        "PLASTICS_ANESTHESIA_HISTORY" ->
            YesNoFormatter(
                "PLASTICS_HAS_ANESTHESIA_HISTORY",
                "PLASTICS_ANESTHESIA_HISTORY",
                "PLASTICS_ANESTHESIA_HISTORY_OTHER"
            )

        "PLASTICS_HERBAL_MEDICATIONS" ->
            YesNoFormatter(
                "PLASTICS_HAS_HERBAL_MEDICATIONS",
                "PLASTICS_HERBAL_MEDICATIONS",
                "PLASTICS_HERBAL_MEDICATIONS_OTHER"
            )

        "SKIN_PROTECTION" -> SunscreenFormatter

        "FAMILY_HISTORY_MELANOMA" ->
            YesNoFormatter(
                "FAMILY_HISTORY_HAS_MELANOMA",
                "FAMILY_HISTORY_OF_MELANOMA",
                "FAMILY_HISTORY_OF_MELANOMA_OTHER"
            )

        "PLASTICS_BREAST_CANCER_HISTORY" ->
            YesNoFormatter(
                "PLASTICS_HAS_BREAST_CANCER_HISTORY",
                "PLASTICS_BREAST_CANCER_HISTORY",
                "PLASTICS_BREAST_CANCER_HISTORY_OTHER"
            )
        "INFERTILITY_HISTORY",
        "GYNECOLOGIC_HISTORY",
        "HPV_VACCINE_HISTORY",
        "MENSTRUAL_HISTORY",
        "HORMONE_REPLACEMENT_HISTORY",
        "REPRODUCTIVE_STAGE" -> SeparatedFormatter("\n\n")
        else -> SeparatedFormatter(", ")
    }
}
