/*
 * Presents a clipboard question as a text cell. The text, answer and note accessors all read and
 * write the single value held by ValueFieldBase, which init seeds from the question's label and
 * saved answer. Visibility, the required flag and a length override are kept locally. Multiline,
 * validity and value type come from the question itself.
 */
package clipboard.presenter2

import app.survey.model.ValueFieldBase
import com.draveno.patientportal.core.interfaces.presenters.customclipboard.ClipboardStringCellPresenter
import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataType
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionAnswerEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType

open class ClipboardStringCell(val question: ClipboardQuestionAnswerEntity) : ValueFieldBase(),
    ClipboardStringCellPresenter {

    init {
        // Runs before the fields below are set, since Kotlin runs initialisers in declaration
        // order.
        setup(question.label, question.answerDto?.value, null)
    }

    private var visibilityOverride: Boolean? = null

    /**
     * Starts as required when the question supports notes; a null supportedMetadata counts as not required.
     */
    private var required: Boolean =
        question.supportedMetadata?.contains(ClipboardAnswerMetadataType.NOTES) == true

    override fun isRequired(): Boolean = required

    override fun setRequired(required: Boolean) {
        this.required = required
    }

    override fun getText() = getValue()

    override fun getPlaceholder() = getLabel() ?: ""

    override fun setText(text: String?) {
        // A null text is ignored rather than clearing the value; clearAnswer clears it.
        text?.let { setValue(it) }
    }

    override fun setAnswer(itemValue: String?) {
        itemValue?.let { setValue(it) }
    }

    override fun clearAnswer() = clearValue()

    override fun getAnswerText() = getValue()

    private var lengthOverride: Int? = null

    /**
     * The stored index is returned by getAnswerId, not used by getMaxLength.
     */
    override fun setSelectedIndex(selectedIndex: Int) {
        lengthOverride = selectedIndex
    }

    override fun getAnswerId() = lengthOverride

    /**
     * ClipboardLimitedStringCell overrides this fixed value.
     */
    override fun getMaxLength() = 10

    override fun setVisibility(visibility: Boolean) {
        visibilityOverride = visibility
    }

    override fun isMultiline() = question.question == "OB_HISTORY_OTHER"

    /**
     * A null isUnique counts as invalid.
     */
    override fun isValid() = question.valueDefinition.isUnique ?: false

    /**
     * Visible until setVisibility says otherwise.
     */
    override fun getVisibility() = visibilityOverride ?: true

    override fun getNoteText() = getValue()

    override fun setNoteText(note: String) {
        setValue(note)
    }

    override fun getValueType(): ClipboardQuestionValueType {
        return question.valueDefinition.type ?: ClipboardQuestionValueType.OTHER
    }
}
