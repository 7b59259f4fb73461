/*
 * Presenter for one yes/no clipboard question that holds its answer and notes in memory. The
 * constructor seeds the answer by parsing question.answerDto's value and reading its NOTES
 * metadata, and the setters change only these fields. The true, false and unanswered setters all
 * go through setValue, so every path that stores an answer parses the same string form. Several
 * interface methods are aliases over the same state: setNotes, setNotesText and setNoteText all
 * write notes, and setPosition and setSelectedIndex both write the position that is returned as
 * the answer id.
 */
package com.draveno.patientportal.core.presenters.customclipboard

import base.BasePresenter
import base.BaseView
import com.draveno.patientportal.core.model.customclipboard.BooleanWithUnansweredType
import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataType
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionAnswerEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType
import cell.BaseCellPresenter
import com.draveno.patientportal.core.interfaces.presenters.customclipboard.ClipboardAnswerPresenter

class ClipboardBooleanCellPresenterImp(val question: ClipboardQuestionAnswerEntity) : BasePresenter<BaseView>(), BaseCellPresenter, ClipboardAnswerPresenter {

    var booleanValue: BooleanWithUnansweredType? = null
        private set
    private var supportsNotes: Boolean?
    private var notes: String?
    private var rawValue: String? = null
    private var position: Int? = null
    private var visibility: Boolean? = null
    private var required = false

    init {
        booleanValue = BooleanWithUnansweredType.parseValue(question.answerDto?.value)
        supportsNotes = question.supportedMetadata?.firstOrNull { it == ClipboardAnswerMetadataType.NOTES } != null
        // A blank note in the stored answer becomes null rather than an empty string.
        notes = question.answerDto?.metadata?.firstOrNull { it.type == ClipboardAnswerMetadataType.NOTES }?.value?.takeIf { !it.isBlank() }
    }

    override fun setPosition(value: Int) {
        this.position = value
    }

    override fun getPosition(): Int? {
        return this.position
    }

    override fun setVisibility(visible: Boolean) {
        this.visibility = visible
    }

    override fun getAnswerText(): String? {
        // BOOLEAN questions report the notes once any answer is chosen. BOOLEAN_WITH_OPTOUT
        // questions report them only when the answer is True, so False or Unanswered gives an
        // empty string, as does any other value type.
        return if (getValueType() == ClipboardQuestionValueType.BOOLEAN && booleanValue != null)
            notes
        else if (getValueType() == ClipboardQuestionValueType.BOOLEAN_WITH_OPTOUT && booleanValue == BooleanWithUnansweredType.True)
           notes
        else ""
    }

    override fun getLabel(): String? {
        return question.label
    }

    override fun setNotesText(notes: String?){
        this.setNotes(notes)
    }

    override fun getNotes(): String? {
        return notes
    }

    override fun setValue(value: String?) {
        rawValue = value
        // A null value leaves the parsed answer as it was while rawValue becomes null; clearValue
        // is the way to drop the answer.
        if (value != null) {
            booleanValue = BooleanWithUnansweredType.parseValue(value)
        }
    }

    override fun clearValue() {
        booleanValue = null
    }

    override fun getValueString(): String? {
        return booleanValue?.value
    }

    override fun setNotes(notes: String?) {
        this.notes = notes
    }

    override fun getVisibility(): Boolean {
        // A presenter that is never told otherwise counts as visible.
        return visibility ?: true
    }

    override fun supportsNotes(): Boolean {
        return question.supportedMetadata
                ?.let { it.contains(ClipboardAnswerMetadataType.NOTES) }
                ?: false
    }

    override fun isUnique(): Boolean = question.valueDefinition.isUnique ?: false

    /**
     * Questions without a declared type count as OTHER, and for these getAnswerText returns an
     * empty string.
     */
    override fun getValueType(): ClipboardQuestionValueType =
        question.valueDefinition.type ?: ClipboardQuestionValueType.OTHER

    fun setFalseValue() {
        setValue(BooleanWithUnansweredType.False.value)
    }

    fun setTrueValue() {
        setValue(BooleanWithUnansweredType.True.value)
    }

    fun setUnansweredValue() {
        setValue(BooleanWithUnansweredType.Unanswered.value)
    }

    override fun getAnswerId(): Int? = position

    override fun setSelectedIndex(index: Int) {
        position = index
    }

    override fun setRequired(required: Boolean) {
        this.required = required
    }

    override fun isRequired(): Boolean = required

    override fun setAnswer(answerValue: String?) {
        setValue(answerValue)
    }

    override fun setNoteText(text: String?) {
        setNotes(text)
    }

    override fun getNoteText(): String? = notes

    /**
     * Validity here is the question's isUnique flag, which defaults to false.
     */
    override fun isValid(): Boolean = isUnique()

    override fun clearAnswer() {
        clearValue()
    }

}
