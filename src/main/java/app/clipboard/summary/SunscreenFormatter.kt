/*
 * Builds a skin-protection summary from just two questions, SUNSCREEN_USE and TANNING_SALON_USE,
 * rather than walking every question. Both are rendered with the boolean-with-unanswered layout,
 * and SPF_LEVEL is read only to enrich the sunscreen line.
 */
package app.clipboard.summary

import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataType
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionAnswerEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardSubSectionEntity

object SunscreenFormatter : ClipboardFormatter {
    override fun findMetadataValue(
        type: ClipboardAnswerMetadataType,
        metadataList: List<ClipboardAnswerMetadataEntity>
    ) =
        ClipboardFormatter.FormatterHelpers.findMetadataValue(this, type, metadataList)

    fun formatBooleanWithUnanswered(question: ClipboardQuestionAnswerEntity) =
        ClipboardFormatter.FormatterHelpers.formatBooleanWithUnanswered(this, question)

    fun formatSunscreenSection(data: ClipboardSubSectionEntity, locator: String?): String {
        val stringBuilder = StringBuilder()

        // Only the first SUNSCREEN_USE question with a non-null value is used; with none, this
        // part is omitted.
        val sunscreenQuestion = data.questions.find { it.question == "SUNSCREEN_USE" && it.answerDto?.value != null }
        sunscreenQuestion?.also {

            stringBuilder.append(formatBooleanWithUnanswered(sunscreenQuestion))
            // SPF is added only when the formatted sunscreen text contains "yes" in any case, so a
            // line ending ": Yes" becomes ": Yes (SPF: 30)". A blank SPF value is ignored.
            if (stringBuilder.contains("yes", ignoreCase = true)) {
                data.questions.find { it.question == "SPF_LEVEL" && !it.answerDto?.value.isNullOrBlank() }
                    ?.also { spfLevelAnswer ->
                        stringBuilder.append(" (SPF: ${spfLevelAnswer.answerDto?.value})")
                    }
            }
        }


        data.questions.find { it.question == "TANNING_SALON_USE" && it.answerDto?.value != null }?.also {
            // The blank-line separator is added only after existing sunscreen text, so a lone
            // tanning answer has no leading blank lines.
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append("\n\n")
            }
            stringBuilder.append(formatBooleanWithUnanswered(it))
        }

        return stringBuilder.toString()
    }

    override fun transform(data: Any?, strings: Any?) = formatSunscreenSection(
        data as ClipboardSubSectionEntity,
        strings as String?
    )
}
