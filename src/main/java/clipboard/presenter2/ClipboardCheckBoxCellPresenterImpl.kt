/*
 * Presents one checkbox question from a clipboard questionnaire. The constructor derives the
 * label, checked state, note support and note text from the question entity and hands them to
 * setInitialData. The checked state travels as a "true"/"false" string through setNote, which
 * stores it and updates the base checked flag. setAnswer, setChecked2 and clearAnswer all go
 * through setNote, and updateState reads that string back to decide whether the attached
 * CheckBoxCellView shows its note.
 */
package clipboard.presenter2

import app.survey.model.NoteFieldBase
import cell.CheckBoxCellView
import com.draveno.patientportal.core.interfaces.presenters.customclipboard.ClipboardCheckBoxCellPresenter
import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataType
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionAnswerEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType

open class ClipboardCheckBoxCellPresenterImpl(question: ClipboardQuestionAnswerEntity) :
    NoteFieldBase(), ClipboardCheckBoxCellPresenter {

    private var index : Int? = null

    /**
     * Null until setVisibility is called, which getVisibility reports as visible.
     */
    private var visibility: Boolean? = null

    /**
     * Holds the checked state as a string, not note text; null leaves the checked flag as it was.
     */
    private var note: String? = null

    private var required = false

    var questionAnswer: ClipboardQuestionAnswerEntity = question
        private set

    init {

        // Notes are supported only if the question lists NOTES among its supported metadata.
        val supportsNotes = question.supportedMetadata
            ?.firstOrNull { it == ClipboardAnswerMetadataType.NOTES } != null
        val notes = question.answerDto?.metadata
            ?.firstOrNull { it.type == ClipboardAnswerMetadataType.NOTES }?.value
        // A blank stored note is treated as absent.
        val clipboardNoteValue = if (notes.isNullOrBlank()) null else notes as String?

        val defaultChecked = question.answerDto?.value?.toBoolean() ?: false
        // True only for the INFERTILITY_TREATMENT question whose first option has the value NONE;
        // any other question or first option gives false.
        val medicationsCheckbox =  question.question == "INFERTILITY_TREATMENT" && (question.valueDefinition.options.isNotEmpty() == true && question.valueDefinition.options[0].value == "NONE")
        setInitialData(question.label, defaultChecked, question.questionGroupLabel, supportsNotes, clipboardNoteValue, medicationsCheckbox)
        // Only a checked default goes through setChecked2, so an unchecked answer leaves the state
        // string null.
        if(defaultChecked)
            setChecked2(defaultChecked)
    }

    override fun setVisibility(visibility: Boolean) {
        this.visibility = visibility
    }

    fun getGroupText(): String? {
        return getGroupQuestionText()
    }

    fun getQuestionGroupText(): String? {
        return getGroupQuestionText()
    }

    fun getLabelText(): String {
        return getLabel() ?: ""
    }

    fun setGroupText(groupText: String?) {
        setGroupQuestionText(groupText)
    }

    fun getNoteContent(): String?  {
        return getNoteText()
    }

    fun setNote(note: String?) {
        this.note = note
        // String.toBoolean gives true only for "true" in any letter case, so any other non-null
        // string unchecks the box.
        note?.let { setChecked(it.toBoolean()) }
    }

    fun updateGroupText(groupText: String?) {
        setGroupQuestionText(groupText)
    }

    fun clear() {
        clearValues()
    }

    fun getNote(): String? {
        return note
    }

    override fun refresh() {
        refreshView()
    }

    override fun getHint(): String {
        return getLabelText()
    }

    override fun getVisibility(): Boolean {
        return visibility ?: true
    }

    fun hasNoteMetadata(): Boolean {
        return questionAnswer.supportedMetadata?.contains(ClipboardAnswerMetadataType.NOTES) ?: false
    }

    override fun getValueType(): ClipboardQuestionValueType {
        return questionAnswer.valueDefinition.type ?: ClipboardQuestionValueType.OTHER
    }

    fun isUnique(): Boolean {
        return questionAnswer.valueDefinition.isUnique ?: false
    }

    override fun updateState() {
        val groupText = getGroupText()
        // The note is shown only when the group text is non-empty, the stored state string is
        // "true" and the question supports NOTES; every other case hides it, and a null view skips
        // the call.
        if (groupText?.isNotEmpty() == true) {
            val note = getNote()
            if (note != null && note.toBoolean() && hasNoteMetadata()) {
                (view as CheckBoxCellView?)?.showNote()
                (view as CheckBoxCellView?)?.setNote()
            } else {
                (view as CheckBoxCellView?)?.hideNote()
            }
        }
        else {
            (view as CheckBoxCellView?)?.hideNote()
        }
    }

    override fun getCheckedState(): Boolean? {
        return getChecked()
    }

    fun setChecked2(value: Boolean?) {
        setNote(value?.toString())
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    fun getIndex(): Int?  {
        return this.index
    }

    override fun getValueText(): String? {
        return getAnswerText()
    }

    override fun getAnswerId(): Int? = getIndex()

    override fun setSelectedIndex(index: Int) {
        setIndex(index)
    }

    override fun setRequired(required: Boolean) {
        this.required = required
    }

    override fun isRequired(): Boolean = required

    /**
     * The answer is the checked state as "true"/"false".
     */
    override fun setAnswer(answerValue: String?) {
        // For example, "TRUE" checks the box, "no" unchecks it, and null clears the stored string
        // but leaves the checked flag unchanged.
        setNote(answerValue)
    }

    override fun getAnswerText(): String? = getChecked()?.toString()

    override fun isValid(): Boolean = isUnique()

    override fun clearAnswer() {
        setChecked2(false)
    }

}
