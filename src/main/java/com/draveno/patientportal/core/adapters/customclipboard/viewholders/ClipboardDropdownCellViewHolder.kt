/*
 * Binds a dropdown question cell with an optional note field. bindData attaches this holder to the
 * item's presenter, refreshes it, and wires the spinner and note listeners, while the
 * view-interface overrides fill the spinner, question text and note. A spinner selection goes to
 * the presenter and is reported through the adapter listener. Note edits are reported only while a
 * text watcher is attached, which depends on note focus. detachView releases the listener,
 * presenter and watcher so a recycled holder stops reporting for its old item.
 */
package com.draveno.patientportal.core.adapters.customclipboard.viewholders

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputEditText
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.ClipboardAnswerBaseViewHolder
import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardAdapterListener
import com.draveno.patientportal.core.interfaces.presenters.customclipboard.ClipboardDropdownCellPresenter
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer
import views.ClipboardDropdownCellView

/**
 * This Class binds a dropdown question, with its optional note, to the views.
 */
class ClipboardDropdownCellViewHolder(view: View) : ClipboardAnswerBaseViewHolder(view),
    ClipboardDropdownCellView {
    /**
     * The callbacks below read this field rather than the bound item, so it is set in bindData and
     * cleared in detachView.
     */
    var presenter: ClipboardDropdownCellPresenter? = null
    private val noteLayout: ConstraintLayout = view.findViewById(R.id.note_container)
    private val noteTitle: TextView = view.findViewById(R.id.notes_title)
    private val noteInput: TextInputEditText = view.findViewById(R.id.note_input)
    private val question: TextView = view.findViewById(R.id.question_text)
    private val options: Spinner = view.findViewById(R.id.options)
    /**
     * Non-null only while a note watcher is attached to noteInput; the focus handler and
     * detachView use it to remove exactly that watcher.
     */
    private var textWatcher: TextWatcher? = null
    override fun bindData(
        position: Int,
        listener: CustomClipboardAdapterListener?,
        item: CustomClipboardUIContainer?
    ) {
        // Only items whose presenter is a ClipboardDropdownCellPresenter are bound; for any other
        // item only the note title is hidden.
        val presenter = item?.presenter
        noteTitle.visibility = View.GONE
        if (presenter is ClipboardDropdownCellPresenter) {
            this.listener = listener
            this.presenter = presenter
            presenter.attachView(this)
            this.presenter?.refresh()
            this.presenter?.setSelectedIndex(position)
            // A new selection listener is set on every bind, replacing the one from the item this
            // holder showed before, so selections are reported for the current item.
            options.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    viewSelected: View?,
                    positionInDropdown: Int,
                    id: Long
                ) {
                    handleItemSelection(
                        adapterView,
                        position,
                        positionInDropdown,
                        item,
                        listener
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    /* no op */
                }
            }

            // The note watcher is wired only for required questions, which matches
            // setNoteVisibilityWithSelection showing the note only when the question is required.
            if (this.presenter?.isRequired() == true) {
                // Gaining focus with no watcher attaches a new one built for this item and
                // listener; any other focus change removes and clears it, so note text is reported
                // only while the field holds focus.
                noteInput.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                    if (textWatcher == null && hasFocus) {
                        textWatcher = addTextWatcher(item, listener)
                        noteInput.addTextChangedListener(textWatcher)
                    } else {
                        if (textWatcher != null) {
                            noteInput.removeTextChangedListener(textWatcher)
                        }
                        textWatcher = null
                    }
                }
            }
            setVisibility(this.presenter?.visibility ?: true)

            // Either branch ends in setNoteVisibilityWithSelection, so the note layout follows the
            // required flag and the current selection.
            if (this.presenter?.getAnswerText() != null) {
                showNote()
            } else {
                hideNote()
            }

            // The three views count as shown if any one of them is visible. On a mismatch all
            // three are set, with the note layout following the note rule above when shown.
            val viewsAreVisible = noteLayout.isVisible || question.isVisible || options.isVisible
            // Example: presenter visibility false while the question text is still visible from an
            // earlier bind gives false != true, so all three views are set to GONE. A null
            // visibility differs from both true and false, so it also takes the hiding branch.
            if (this.presenter?.visibility != viewsAreVisible) {
                if (this.presenter?.visibility == true) {
                    setNoteVisibilityWithSelection()
                } else {
                    noteLayout.visibility = View.GONE
                }
                question.visibility =
                    if (this.presenter?.visibility == true) View.VISIBLE else View.GONE
                options.visibility =
                    if (this.presenter?.visibility == true) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Only afterTextChanged acts, and it forwards an edit only while the presenter reports the
     * note as visible.
     */
    private fun addTextWatcher(
        item: CustomClipboardUIContainer?,
        listener: CustomClipboardAdapterListener?
    ): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { /* no op */
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) { /* no op */
            }

            override fun afterTextChanged(editable: Editable) {
                if (presenter?.isNoteVisible() == true) {
                    handleChangedText(editable, item, listener)
                }
            }
        }
    }

    /**
     * Stores the note on the presenter, puts this presenter back on the item so the container
     * holds the edited state, then reports the answer id and note text.
     */
    private fun handleChangedText(
        text: Editable,
        item: CustomClipboardUIContainer?,
        listener: CustomClipboardAdapterListener?
    ) {
        presenter?.setNoteText(text.toString())
        item?.presenter = presenter as ClipboardDropdownCellPresenter

        listener?.onAnswerChanged(
            item?.presenter?.getAnswerId(),
            item?.presenter?.getNoteText()
        )
    }

    /**
     * Only String entries are handled. The presenter records the option and its spinner index, and
     * the listener is told only when the presenter has options and both listener and item are
     * present.
     */
    private fun handleItemSelection(
        adapterView: AdapterView<*>?,
        position: Int,
        positionInDropdown: Int,
        item: CustomClipboardUIContainer?,
        listener: CustomClipboardAdapterListener?
    ) {
        val selected = adapterView?.getItemAtPosition(positionInDropdown)
        if (selected is String) {
            presenter?.selectOption(selected, positionInDropdown)
            item?.presenter = presenter as ClipboardDropdownCellPresenter

            if (presenter?.hasOptions() == true && listener != null && item != null) {
                listener.onContainerSelected(item, presenter?.getAnswerId())
            }
        }
    }

    override fun detachView() {
        listener = null
        presenter?.detachView()
        presenter = null
        textWatcher?.let { noteInput.removeTextChangedListener(it) }
        textWatcher = null
    }

    override fun setData() {
        // A fresh adapter is built on each call; when getOptions2 returns null the spinner gets an
        // empty list.
        val adapter = ArrayAdapter<Any?>(itemView.context, R.layout.spinner_simple_item)
        presenter?.getOptions2()?.let { adapter.addAll(it) }
        options.adapter = adapter
    }

    override fun setSelected() {
        // With no presenter or no selected option, index 0 is selected.
        options.setSelection(presenter?.getSelectedOption() ?: 0)
    }

    override fun hideNote() {
        setNoteVisibilityWithSelection()
    }

    override fun showNote() {
        setNoteVisibilityWithSelection()
    }

    override fun isNoteVisible(): Boolean {
        return noteLayout.visibility == View.VISIBLE
    }

    fun clearNote() {
        noteInput.setText("")
    }

    /**
     * Example: a required question with selected option 0 shows the note, since 0 is non-null; a
     * null selection or a question that is not required hides it.
     */
    private fun setNoteVisibilityWithSelection() {
        if (presenter?.isRequired() == true && presenter?.getSelectedOption() != null) {
            noteLayout.visibility = View.VISIBLE
        } else {
            noteLayout.visibility = View.GONE
        }
    }

    override fun setNote() {
        noteTitle.text = presenter?.getNoteTitle()
        noteInput.setText(presenter?.getNoteInput())
    }

    override fun setTitle() {
        question.text = presenter?.getPlaceholder()
    }
}
