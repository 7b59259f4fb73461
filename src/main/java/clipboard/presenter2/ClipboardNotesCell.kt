/*
 * Builds a checkbox cell from a clipboard question. Init reads whether the question supports notes
 * and any saved notes text, then passes the label, checked state and note fields to the checkbox
 * presenter base.
 */
package clipboard.presenter2

import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataType
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionAnswerEntity

class ClipboardNotesCell(question: ClipboardQuestionAnswerEntity) : ClipboardCheckBoxCellPresenterImpl(question) {

    init {
        val supportsNotes = question.supportedMetadata?.firstOrNull {
            it == ClipboardAnswerMetadataType.NOTES
        } != null

        val answerMetadata =  question.answerDto?.metadata?.firstOrNull {
            it.type == ClipboardAnswerMetadataType.NOTES
        }

        // A blank saved note becomes null, so the note field starts empty.
        val notes = answerMetadata?.value?.takeUnless { it.isBlank() }

        // Null when there is no answer or value; any non-empty value counts as checked.
        val checked = question.answerDto?.value?.isNotEmpty()
        setInitialData(label = question.label, checked = checked, groupQuestionText = null, noteEnabled = supportsNotes, noteText = notes)

        setChecked(checked)
    }
}
