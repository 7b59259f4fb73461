/*
 * Summarises a subsection made of a yes/no gate question, checkable items and an "other" field,
 * whose three question keys are given at construction. If the gate is true, the result is
 * localized yes and a newline, then the labels of the checked items and the first "other" answer,
 * joined with ", ". Otherwise the result is localized no.
 */
package app.clipboard.summary

import com.draveno.patientportal.core.extensions.localized
import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataType
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionAnswerEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardSubSectionEntity

class YesNoFormatter(
    private val yesNoQuestion: String,
    private val checkableAnswerQuestion: String,
    private val otherQuestion: String
) : ClipboardFormatter {
    override fun findMetadataValue(
        type: ClipboardAnswerMetadataType,
        metadataList: List<ClipboardAnswerMetadataEntity>
    ) =
        ClipboardFormatter.FormatterHelpers.findMetadataValue(this, type, metadataList)

    fun formatBooleanTrue(question: ClipboardQuestionAnswerEntity) = ClipboardFormatter.FormatterHelpers.formatBooleanTrue(this, question)

    fun formatBooleanWithUnanswered(question: ClipboardQuestionAnswerEntity) =
        ClipboardFormatter.FormatterHelpers.formatBooleanWithUnanswered(this, question)

    fun formatYesNoSection(data: ClipboardSubSectionEntity, locator: String?): String {
        val stringBuilder = StringBuilder()

        // Only the first gate question with a non-null value counts; if there is none, the whole
        // result is empty.
        data.questions.find { it.question == yesNoQuestion && it.answerDto?.value != null }?.also {
            // Any value other than "true" in any case, including "false" or unexpected text, is
            // treated as no.
            if (it.answerDto?.value.equals("true", ignoreCase = true)) {
                stringBuilder.apply {
                    append("yes".localized())
                    append("\n")
                }
                val anesthesiaHistories = mutableListOf<String>()
                val anesthesiaTypes = data.questions.filter {
                    it.question == checkableAnswerQuestion &&
                        it.answerDto?.value.equals("true", ignoreCase = true)
                }
                // Each item answered "true" adds its question label through formatBooleanTrue. For
                // example, checked items A and B plus an other answer O give "A, B, O", with O
                // rendered by formatBooleanWithUnanswered.
                if (anesthesiaTypes.isNotEmpty()) {
                    anesthesiaTypes.forEach { anesthesiaHistories.add(formatBooleanTrue(it)) }
                }
                data.questions.find { it.question == otherQuestion && it.answerDto != null }?.also {
                    anesthesiaHistories.add(formatBooleanWithUnanswered(it))
                }
                // If the gate is yes but nothing else is answered, the result ends right after the
                // newline.
                if (anesthesiaHistories.isNotEmpty()) {
                    stringBuilder.append(anesthesiaHistories.joinToString(", "))
                }
            } else {
                stringBuilder.apply {
                    append("no".localized())
                }
            }
        }
        return stringBuilder.toString()
    }

    override fun transform(data: Any?, strings: Any?) = formatYesNoSection(
        data as ClipboardSubSectionEntity,
        strings as String?
    )
}
