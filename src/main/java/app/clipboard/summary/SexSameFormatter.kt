/*
 * Joins entries with blank lines and gives the SEX_SAME checkbox its own layout; every other
 * question keeps the inherited SeparatedFormatter behaviour.
 */
package app.clipboard.summary

import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataType
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionAnswerEntity

object SexSameFormatter : SeparatedFormatter("\n\n") {
    /**
     * When SEX_SAME is answered true, the text is the LABEL metadata instead of the question
     * label, followed by any notes. Any other value gives an empty string, which formatSubSection
     * drops.
     */
    override fun formatBooleanTrue(question: ClipboardQuestionAnswerEntity): String {
        return when (question.question) {
            "SEX_SAME" -> {
                val stringBuilder = StringBuilder()
                val answerDto = question.answerDto
                answerDto?.value?.takeIf { it.equals("true", ignoreCase = true) }?.let {
                    // Use label metadata as the description
                    findMetadataValue(
                        ClipboardAnswerMetadataType.LABEL,
                        answerDto.metadata
                    )?.let { label ->
                        stringBuilder.append(label)
                    }

                    findMetadataValue(ClipboardAnswerMetadataType.NOTES, answerDto.metadata)?.let { notes ->
                        stringBuilder.append(" ($notes)")
                    }
                }
                stringBuilder.toString()
            }
            else -> super.formatBooleanTrue(question)
        }
    }
}
