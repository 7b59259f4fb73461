/*
 * Formats a whole subsection by choosing a FormatterHelpers layout for each question type and
 * joining the non-blank results with the separator given at construction. Each open format method
 * delegates to its helper with this instance. A subclass can therefore override one question
 * type's layout, as SexSameFormatter does, while formatSubSection keeps the dispatch and the
 * joining.
 */
package app.clipboard.summary

import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataType
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionAnswerEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType
import com.draveno.patientportal.core.model.customclipboard.ClipboardSubSectionEntity

/**
 * General formatter with customizable separation between lines
 * @param ailmentsSeparator String used to join formatted lines
 */
open class SeparatedFormatter(private val ailmentsSeparator: String) : ClipboardFormatter {
    override fun findMetadataValue(
        type: ClipboardAnswerMetadataType,
        metadataList: List<ClipboardAnswerMetadataEntity>
    ) = ClipboardFormatter.FormatterHelpers.findMetadataValue(this, type, metadataList)

    open fun formatLabelValue(question: ClipboardQuestionAnswerEntity) =
        ClipboardFormatter.FormatterHelpers.formatLabelValue(this, question)

    open fun formatMetadataOnly(question: ClipboardQuestionAnswerEntity) =
        ClipboardFormatter.FormatterHelpers.formatMetadataOnly(this, question)

    open fun formatBooleanTrue(question: ClipboardQuestionAnswerEntity) =
        ClipboardFormatter.FormatterHelpers.formatBooleanTrue(this, question)

    open fun formatOptionValue(question: ClipboardQuestionAnswerEntity) =
        ClipboardFormatter.FormatterHelpers.formatOptionValue(this, question)

    open fun formatBooleanWithUnanswered(question: ClipboardQuestionAnswerEntity) =
        ClipboardFormatter.FormatterHelpers.formatBooleanWithUnanswered(this, question)

    /**
     * Data must be a ClipboardSubSectionEntity and localizer a String or null; any other type
     * fails the cast.
     */
    override fun transform(data: Any?, localizer: Any?): Any =
        formatSubSection(data as ClipboardSubSectionEntity, localizer as String?)

    open fun formatSubSection(data: ClipboardSubSectionEntity, localizer: String?): String {
        val builder = mutableListOf<String>()

        // Questions with no answerDto are skipped. Types not listed below fall back to the
        // boolean-with-unanswered layout.
        data.questions.filter { it.answerDto != null }.forEach { question ->
            val formatted = when (question.valueDefinition.type) {
                ClipboardQuestionValueType.MEDICAL_CODE -> formatMetadataOnly(question)
                ClipboardQuestionValueType.CHECKBOX -> formatBooleanTrue(question)
                ClipboardQuestionValueType.OPTION -> formatOptionValue(question)
                ClipboardQuestionValueType.DATE -> formatLabelValue(question)
                else -> formatBooleanWithUnanswered(question)
            }
            // Dropping blank results stops the separator from producing empty entries. For
            // example, "A: 1", "" and "B" joined with ", " give "A: 1, B", and no results give an
            // empty string.
            if (formatted.isNotBlank()) {
                builder.add(formatted)
            }
        }

        return builder.joinToString(ailmentsSeparator)
    }
}
