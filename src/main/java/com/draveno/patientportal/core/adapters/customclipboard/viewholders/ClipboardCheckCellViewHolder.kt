/*
 * Binds one check-box answer row of a custom clipboard to its presenter, and also handles a group
 * heading and a note field that can be shown or hidden. bindData connects the row to a
 * ClipboardCheckBoxCellPresenter and lets the presenter fill the views through the setter
 * callbacks below. Only after that does it attach the check and note listeners. Those listeners
 * write changes back into the presenter and report them to the adapter listener. detachView undoes
 * the binding so a recycled row stops reporting into a presenter it no longer shows.
 */
package com.draveno.patientportal.core.adapters.customclipboard.viewholders

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.ClipboardAnswerBaseViewHolder
import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardAdapterListener
import com.draveno.patientportal.core.interfaces.presenters.customclipboard.ClipboardCheckBoxCellPresenter
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer
import cell.CheckBoxCellView

/**
 * Binds a check-box question (also a medical code question), with its group text and optional
 * note, to the views.
 */
class ClipboardCheckCellViewHolder(view: View) : ClipboardAnswerBaseViewHolder(view), CheckBoxCellView {
    /**
     * Public so other code can reach the bound presenter; it is null before any bind and after
     * detachView.
     */
    var presenter: ClipboardCheckBoxCellPresenter? = null
    private val checkBox: CheckBox = view.findViewById(R.id.question_checkbox)
    private val groupText: TextView = view.findViewById(R.id.group_question_text)
    private val noteContainer: View = view.findViewById(R.id.note_container)
    private val noteInput: TextInputEditText = view.findViewById(R.id.note_input)
    private var textWatcher: TextWatcher? = null

    /**
     * Does nothing unless the item carries a ClipboardCheckBoxCellPresenter, so a mismatched item
     * leaves the previous binding in place.
     */
    override fun bindData(position: Int, listener: CustomClipboardAdapterListener?, item: CustomClipboardUIContainer?) {
        val presenter = item?.presenter
        if (presenter is ClipboardCheckBoxCellPresenter) {
            this.listener = listener
            this.presenter = presenter
            // The watcher of an earlier bind must not report this row's note being restored.
            textWatcher?.let { noteInput.removeTextChangedListener(it) }
            // Cleared before refresh so any check state the presenter restores is not reported
            // back as a user answer.
            checkBox.setOnCheckedChangeListener(null)
            presenter.attachView(this)
            presenter.setSelectedIndex(position)
            setVisibility(presenter.getVisibility())
            presenter.refresh()
            // The answer is stored as the text "true" or "false", then the whole container is
            // reported as selected.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                presenter.setAnswer(isChecked.toString())
                listener?.onContainerSelected(item, presenter.getAnswerId())
            }
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    presenter.setNoteText(s.toString())
                    listener?.onAnswerChanged(presenter.getAnswerId(), presenter.getNoteText())
                }
            }
            noteInput.addTextChangedListener(textWatcher)
        }
    }

    override fun setNote() {
        val note = presenter?.getNoteText()
        // A null note counts as empty text, so a null note on an empty field skips setText.
        // Skipping an unchanged write keeps the watcher from firing and the cursor from jumping.
        if (noteInput.text?.toString() != (note ?: "")) {
            noteInput.setText(note)
        }
    }

    override fun setText() {
        checkBox.text = presenter?.getHint()
    }

    override fun setChecked() {
        checkBox.isChecked = presenter?.getChecked() == true
    }

    override fun setGroupQuestionText() {
        // Only the ClipboardCheckBoxCellPresenterImpl implementation supplies group text; with any
        // other presenter the text is null and the heading is hidden.
        val text = (presenter as? clipboard.presenter2.ClipboardCheckBoxCellPresenterImpl)?.getGroupText()
        groupText.text = text
        groupText.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The note's shown state lives only in the container's visibility, not in the presenter.
     */
    override fun isNoteVisible(): Boolean = noteContainer.visibility == View.VISIBLE

    override fun showNote() {
        noteContainer.visibility = View.VISIBLE
    }

    override fun hideNote() {
        noteContainer.visibility = View.GONE
    }

    /**
     * Removes both listeners before detaching the presenter, so no late callback reaches a
     * presenter that is being released.
     */
    override fun detachView() {
        textWatcher?.let { noteInput.removeTextChangedListener(it) }
        textWatcher = null
        checkBox.setOnCheckedChangeListener(null)
        listener = null
        presenter?.detachView()
        presenter = null
    }
}
