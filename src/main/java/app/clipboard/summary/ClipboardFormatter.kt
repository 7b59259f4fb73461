/*
 * Turns one answered clipboard question into a single summary line and declares the formatter
 * contract that subsection formatters build on Transformer. Each formatting helper takes the
 * formatter as its first argument and looks up notes and labels through that formatter's
 * findMetadataValue, so an implementation can change the lookup and still reuse the layout. A
 * helper returns an empty string when the question has nothing to show, and callers drop such
 * lines.
 */
package app.clipboard.summary

import com.draveno.patientportal.core.extensions.displayValue
import com.draveno.patientportal.core.model.customclipboard.BooleanWithUnansweredType
import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataType
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionAnswerEntity
import functions.Transformer

/**
 * Interface defining text extraction behavior for summary transformers
 */
interface ClipboardFormatter : Transformer<Any?, Any> {
    /**
     * Find a metadata value of the specified type
     */
    fun findMetadataValue(type: ClipboardAnswerMetadataType, metadataList: List<ClipboardAnswerMetadataEntity>): String?

    /**
     * Default implementations for common formatting
     */
    object FormatterHelpers {
        // Produces "label: value (notes)" for a non-empty answer value, with the value passed
        // through displayValue. A null or empty value yields an empty string.
        fun formatLabelValue(formatterField: ClipboardFormatter, question: ClipboardQuestionAnswerEntity): String {
            val stringBuilder = StringBuilder()
            val answerDto = question.answerDto
            answerDto?.value?.takeIf { it.isNotEmpty() }?.let { value ->
                stringBuilder.append(question.label)
                    .append(": ").append(value.displayValue())
                formatterField.findMetadataValue(ClipboardAnswerMetadataType.NOTES, answerDto.metadata)
                    ?.let { notes -> stringBuilder.append(" ($notes)") }
            }
            return stringBuilder.toString()
        }

        // Reads only metadata, never the value: LABEL metadata supplies the text and NOTES is
        // appended. Notes without a label give " (notes)", which still starts with a space.
        // Missing or empty metadata gives an empty string.
        fun formatMetadataOnly(formatterField: ClipboardFormatter, question: ClipboardQuestionAnswerEntity): String {
            val stringBuilder = StringBuilder()
            question.answerDto?.metadata?.takeIf { it.isNotEmpty() }?.let {
                stringBuilder.clear()
                formatterField.findMetadataValue(ClipboardAnswerMetadataType.LABEL, it)?.let { label ->
                    stringBuilder.append(label)
                }
                formatterField.findMetadataValue(ClipboardAnswerMetadataType.NOTES, it)?.let { notes ->
                    stringBuilder.append(" ($notes)")
                }
            }
            return stringBuilder.toString()
        }

        // Prints the question label and notes only when the value equals "true" ignoring case. The
        // value itself is never printed, and "false", "yes" or null give an empty string.
        fun formatBooleanTrue(formatterFIeld: ClipboardFormatter, question: ClipboardQuestionAnswerEntity): String {
            val stringBuilder = StringBuilder()
            val answerDto = question.answerDto
            answerDto?.value?.takeIf { it.equals("true", ignoreCase = true) }?.let {
                stringBuilder.append(question.label)
                formatterFIeld.findMetadataValue(ClipboardAnswerMetadataType.NOTES, answerDto.metadata)
                    ?.let { notes -> stringBuilder.append(" ($notes)") }
            }
            return stringBuilder.toString()
        }

        // Shows the label of the first option whose value matches the answer. For example, value
        // "2" with option ("2", "Daily") and notes "after meals" gives "label: Daily (after
        // meals)". A value with no matching option gives an empty string, not the raw value.
        fun formatOptionValue(formatterField: ClipboardFormatter, question: ClipboardQuestionAnswerEntity): String {
            val stringBuilder = StringBuilder()
            val answer = question.answerDto?.value
            answer?.let { value ->
                // Find metadata if available
                val metadataNotes = question.answerDto?.metadata?.let { metadata ->
                    formatterField.findMetadataValue(ClipboardAnswerMetadataType.NOTES, metadata)
                }

                // Try to find the display label from the value definition
                val options = question.valueDefinition.options
                val optionLabel = options.firstOrNull { it.value == value }?.label

                // If we have an option label, use it
                if (optionLabel != null) {
                    // Add the question label
                    stringBuilder.append(question.label)
                        .append(": ")
                        .append(optionLabel)

                    if (!metadataNotes.isNullOrEmpty()) {
                        stringBuilder.append(" ($metadataNotes)")
                    }
                }

                // Special case for smoking status
                if (question.question == "SMOKING_STATUS" && value == "UNSPECIFIED") {
                    // A SMOKING_STATUS answer of UNSPECIFIED discards whatever was built above.
                    return ""
                }
            }

            return stringBuilder.toString()
        }

        // Any non-null value prints "label: " followed by the parseValue display text, or the raw
        // value when parseValue returns null, then notes. An empty value still yields "label: ".
        fun formatBooleanWithUnanswered(
            formatterField: ClipboardFormatter,
            question: ClipboardQuestionAnswerEntity
        ): String {
            val stringBuilder = StringBuilder()
            val answerDto = question.answerDto
            answerDto?.value?.let { value ->
                stringBuilder.append(question.label).append(": ")

                val booleanValue = BooleanWithUnansweredType.parseValue(value)
                if (booleanValue != null) {
                    stringBuilder.append(booleanValue.display)
                } else {
                    stringBuilder.append(value)
                }

                formatterField.findMetadataValue(ClipboardAnswerMetadataType.NOTES, answerDto.metadata)
                    ?.let { notes -> stringBuilder.append(" ($notes)") }
            }
            return stringBuilder.toString()
        }

        // Returns the first entry with the given type and a non-empty value. Empty entries of that
        // type are skipped, so a later non-empty one can match. An empty list or no match gives
        // null.
        fun findMetadataValue(
            formatterField: ClipboardFormatter,
            type: ClipboardAnswerMetadataType,
            metadataList: List<ClipboardAnswerMetadataEntity>
        ): String? = metadataList.find { it.type == type && it.value.isNotEmpty() }?.value
    }
}
