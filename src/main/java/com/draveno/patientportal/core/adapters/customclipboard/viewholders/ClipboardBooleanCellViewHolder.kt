/*
 * Shows a question with true, false and unanswered buttons. bindData acts only on a
 * ClipboardBooleanCellPresenterImp: it stores that presenter and the listener, sets the label,
 * highlights the stored answer and shows the notes area when the answer allows it. Each button
 * writes its value to the presenter, restyles the buttons, updates the notes area and reports the
 * row through onContainerSelected. Typed notes reach the presenter through a TextWatcher and are
 * reported through onAnswerChanged.
 */
package com.draveno.patientportal.core.adapters.customclipboard.viewholders

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.ClipboardAnswerBaseViewHolder
import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardAdapterListener
import com.draveno.patientportal.core.model.customclipboard.BooleanWithUnansweredType
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer
import com.draveno.patientportal.core.presenters.customclipboard.ClipboardBooleanCellPresenterImp
import views.ClipboardAnswerView

internal class ClipboardBooleanCellViewHolder(val view: View) :
    ClipboardAnswerBaseViewHolder(view), ClipboardAnswerView {
    private val questionTextView: TextView =
        view.findViewById(R.id.questionTV)
    /**
     * This is null before the first bind and after detachView. Every helper reads it with ?., so
     * with no presenter the buttons show unselected and the notes area is hidden.
     */
    private var presenter: ClipboardBooleanCellPresenterImp? = null
    private var positiveButton: Button? = view.findViewById(R.id.positiveButton)
    private var negativeButton: Button? = view.findViewById(R.id.negativeButton)
    private var unansweredButton: Button? = view.findViewById(R.id.unansweredButton)
    private val addNotesLayout: ConstraintLayout? =
        view.findViewById(R.id.addNotesLayout)
    private val noteEditText: TextInputEditText = view.findViewById(R.id.noteInput)
    /**
     * The watcher is kept so that a rebind can remove it. Without that, a recycled row would also
     * send note edits to the presenter it showed before.
     */
    private var noteWatcher: TextWatcher? = null

    override fun bindData(
        position: Int,
        listener: CustomClipboardAdapterListener?,
        item: CustomClipboardUIContainer?
    ) {
        val presenter = item?.presenter
        // A null item or another presenter type leaves the holder unchanged, including its
        // previous presenter and click handlers.
        if (presenter is ClipboardBooleanCellPresenterImp) {
            this.listener = listener
            this.presenter = presenter
            this.presenter!!.setPosition(position)
            this.setVisibility(this.presenter!!.getVisibility())
            // initViews reads the presenter field, so it must run after the field is assigned
            // above.
            initViews(presenter.booleanValue)
            // These handlers capture this bind's local presenter, item and listener rather than
            // the fields, and each rebind replaces them.
            positiveButton?.setOnClickListener {
                presenter.setTrueValue()
                setCheckedButton(BooleanWithUnansweredType.True)
                setNoteVisibility()
                listener?.onContainerSelected(item, presenter.getPosition())
            }
            negativeButton?.setOnClickListener {
                presenter.setFalseValue()
                setCheckedButton(BooleanWithUnansweredType.False)
                setNoteVisibility()
                listener?.onContainerSelected(item, presenter.getPosition())
            }
            unansweredButton?.setOnClickListener {
                presenter.setUnansweredValue()
                setCheckedButton(BooleanWithUnansweredType.Unanswered)
                setNoteVisibility()
                listener?.onContainerSelected(item, presenter.getPosition())
            }
        }
    }

    private fun initViews(answer: BooleanWithUnansweredType?) {
        questionTextView.text = presenter?.getLabel()
        setCheckedButton(answer)
        setNoteVisibility()
        // The old watcher must be removed before setNote. Otherwise the setText below would
        // trigger it and write this row's answer text into the previous presenter as notes.
        noteWatcher?.let { noteEditText.removeTextChangedListener(it) }
        noteWatcher = null
        if (presenter?.supportsNotes() == true) {
            // The text is filled in before the new watcher is attached, so the fill is not
            // reported back as an edit.
            setNote()
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // This reads the holder's listener field on each change, so after detachView
                    // no change is reported.
                    onEditNote(s.toString(), listener)
                }
            }
            noteWatcher = watcher
            noteEditText.addTextChangedListener(watcher)
        }
    }

    private fun onEditNote(note: String, listener: CustomClipboardAdapterListener?) {
        presenter?.setNotes(note)
        // Position and text are null here when no presenter is bound.
        listener?.onAnswerChanged(presenter?.getPosition(), presenter?.getAnswerText())
    }

    private fun selectButton(button: Button?) {
        button?.setTextColor(itemView.context.getColor(R.color.primary_brand_100))
        button?.setBackgroundColor(itemView.context.getColor(R.color.primary_brand_300))
    }

    private fun setCheckedButton(answer: BooleanWithUnansweredType?) {
        // The else branch covers a null answer and unselects all three buttons. clearUserSelection
        // relies on this.
        when (answer) {
            BooleanWithUnansweredType.True -> {
                selectButton(positiveButton)
                unselectButton(negativeButton)
                unselectButton(unansweredButton)
            }
            BooleanWithUnansweredType.False -> {
                selectButton(negativeButton)
                unselectButton(positiveButton)
                unselectButton(unansweredButton)
            }
            BooleanWithUnansweredType.Unanswered -> {
                selectButton(unansweredButton)
                unselectButton(positiveButton)
                unselectButton(negativeButton)
            }
            else -> {
                unselectButton(positiveButton)
                unselectButton(negativeButton)
                unselectButton(unansweredButton)
            }
        }
    }

    private fun setNote() {
        noteEditText.setText(presenter?.getAnswerText())
    }

    private fun setNoteVisibility() {
        when {
            // For BOOLEAN questions, notes appear after any answer, including Unanswered. For any
            // other value type they appear only for True, so a False answer hides them.
            presenter?.getValueType() == ClipboardQuestionValueType.BOOLEAN -> {
                addNotesLayout?.visibility =
                    if (presenter?.supportsNotes() == true && presenter?.booleanValue != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            else -> {
                addNotesLayout?.visibility =
                    if (presenter?.supportsNotes() == true && presenter?.booleanValue == BooleanWithUnansweredType.True) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
    }

    private fun unselectButton(button: Button?) {
        button?.setTextColor(itemView.context.getColor(R.color.modmed_black))
        button?.setBackgroundColor(itemView.context.getColor(R.color.primary_brand_100))
    }

    override fun clearUserSelection() {
        // Only the button styling and notes visibility are reset. The presenter's stored answer is
        // not changed.
        setCheckedButton(null)
        setNoteVisibility()
    }

    override fun detachView() {
        // The presenter is detached before its reference is dropped. The next bindData sets both
        // the listener and the presenter again.
        listener = null
        presenter?.detachView()
        presenter = null
    }
}
