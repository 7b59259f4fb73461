/*
 * Holds presenter state for a checkable question with an optional note. setInitialData loads it,
 * refreshView pushes it to the view, and setChecked records a change. Subclasses supply
 * updateState, which runs on every refresh and on every setChecked call. Whether the note counts
 * as visible depends both on noteEnabled and on the view's own isNoteVisible.
 */
package app.survey.model

import base.BasePresenter
import views.QuestionView

abstract class NoteFieldBase : BasePresenter<QuestionView>() {

    private var label: String? = null
    private var checked: Boolean? = null
    private var groupQuestionText: String? = null
    private var noteEnabled: Boolean? = null
    private var dataSet: Boolean? = null
    private var noteRequired: Boolean? = null

    private var noteText: String? = null

    /**
     * Clears everything setInitialData sets; checked, group text and noteEnabled are cleared
     * through clearValues.
     */
    private fun reset() {
        label = null
        dataSet = null
        noteText = null
        noteRequired = null
        clearValues()
    }

    fun setInitialData(label: String, checked: Boolean?, groupQuestionText: String?, noteEnabled: Boolean, noteText: String? = null, noteRequired: Boolean? = null) {
        reset()
        this.label = label
        this.checked = checked
        this.groupQuestionText = groupQuestionText
        this.noteEnabled = noteEnabled
        this.noteText = noteText
        this.noteRequired = noteRequired
        dataSet = true
    }

    fun getChecked(): Boolean? {
        return checked
    }

    /**
     * updateState runs before the view reads any values, and the note is only pushed when notes
     * are enabled.
     */
    fun refreshView() {
        updateState()
        if (true == noteEnabled) {
            view?.setNote()
        }
        view?.setText()
        view?.setChecked()
        view?.setGroupQuestionText()
    }

    fun clearValues() {
        checked = null
        groupQuestionText = null
        noteEnabled = null
    }

    /**
     * Returns false when no view is attached, even if notes are enabled.
     */
    fun isNoteVisible(): Boolean {
        return true == noteEnabled && (view?.isNoteVisible() ?: false)
    }

    fun getNoteText(): String? {
        return noteText
    }

    fun setNoteText(noteText: String?) {
        this.noteText = noteText
    }

    fun getNoteRequired(): Boolean? {
        return noteRequired
    }

    fun getLabel(): String? {
        return label
    }

    abstract fun updateState()

    /**
     * Unlike setNoteText or setGroupQuestionText, this updates the view and reruns updateState at
     * once.
     */
    fun setChecked(checked: Boolean?) {
        this.checked = checked
        view?.setChecked()
        updateState()
    }

    fun getGroupQuestionText(): String? {
        return groupQuestionText
    }

    fun setGroupQuestionText(groupQuestionText: String?) {
        this.groupQuestionText = groupQuestionText
    }
}
