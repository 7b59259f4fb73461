/*
 * Presenter for one date clipboard question that keeps the date as a single string in storage
 * form, seeded from question.answerDto. setFormattedValue and getFormattedValue convert between
 * that form and the display form through the date extension functions. setAnswer, setNoteText and
 * the getters read or write the string unchanged. The generic setValue and setNotesText do
 * nothing, and getValueString is always empty. clearAnswer drops the date and also asks the
 * attached view to clear its selection.
 */
package com.draveno.patientportal.core.presenters.customclipboard

import base.BasePresenter
import base.BaseView
import com.draveno.patientportal.core.extensions.formatDateForDisplay
import com.draveno.patientportal.core.extensions.formatDateForStorage
import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataType
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionAnswerEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType
import cell.DateCellPresenter
import com.draveno.patientportal.core.interfaces.presenters.customclipboard.ClipboardAnswerPresenter
import views.ClipboardAnswerView

class ClipboardDateCellPresenterImp(val question: ClipboardQuestionAnswerEntity) : BasePresenter<BaseView>(), DateCellPresenter, ClipboardAnswerPresenter {

    /**
     * Holds the date in storage form; getAnswerText and getNoteText both return it, and null means
     * no date.
     */
    private var value: String?
    private var position:  Int? = null
    private var visibility : Boolean? = null
    private var required = false

    init {
        value = question.answerDto?.value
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
        return value
    }

    override fun setNotesText(notes: String?) {
    }

    override fun setValue(value: String?) {
    }

    /**
     * This touches only the view, so the stored date stays unless clearAnswer is used; nothing
     * happens when no view is attached.
     */
    override fun clearValue() {
        (view as ClipboardAnswerView?)?.let { it.clearUserSelection() }
    }

    override fun getValueString(): String {
        return ""
    }

    override fun getVisibility(): Boolean {
        return visibility ?: true
    }

    override fun supportsNotes(): Boolean {
        return question.supportedMetadata
                ?.let { it.contains(ClipboardAnswerMetadataType.NOTES) }
                ?: false
    }

    override fun isUnique(): Boolean {
        return question.valueDefinition.isUnique ?: false
    }

    override fun getFormattedValue(): String? {
        return value?.let { formatDateForDisplay(it) }
    }

    override fun getLabel(): String? {
        return question.label
    }

    override fun getValueType(): ClipboardQuestionValueType =
        question.valueDefinition.type ?: ClipboardQuestionValueType.OTHER

    override fun setFormattedValue(value: String?) {
        // Input is expected in display form and is converted before it is stored; null clears the
        // date.
        this.value = value?.let { formatDateForStorage(it) }
    }

    override fun getAnswerId(): Int? = position

    /**
     * Writes the same field as setPosition, which getAnswerId returns.
     */
    override fun setSelectedIndex(index: Int) {
        position = index
    }

    override fun setRequired(required: Boolean) {
        this.required = required
    }

    override fun isRequired(): Boolean = required

    override fun setAnswer(answerValue: String?) {
        value = answerValue
    }

    /**
     * The date is submitted from the note text, so the note is the stored date.
     */
    override fun setNoteText(text: String?) {
        value = text
    }

    override fun getNoteText(): String? = value

    override fun isValid(): Boolean = isUnique()

    override fun clearAnswer() {
        value = null
        clearValue()
    }

}
