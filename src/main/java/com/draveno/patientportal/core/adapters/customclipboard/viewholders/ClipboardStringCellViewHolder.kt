/*
 * Binds a free-text or numeric question. bindData first resets the input to layout defaults
 * captured at construction. It then applies the presenter's placeholder, text and input type, and
 * for multiline questions a taller field with a character counter. While the input holds focus, a
 * text watcher writes each edit to the presenter and reports it through the adapter listener.
 * detachView releases the presenter and watcher so the recycled holder stops reporting for its old
 * item.
 */
package com.draveno.patientportal.core.adapters.customclipboard.viewholders

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.ClipboardAnswerBaseViewHolder
import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardAdapterListener
import com.draveno.patientportal.core.interfaces.presenters.customclipboard.ClipboardStringCellPresenter
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer
import views.ClipboardStringCellView

/**
 * Counter limit and length filter for multiline answers; the two heights are raw pixel values, as
 * layout params take pixels.
 */
private const val INPUT_COUNTER_LENGTH = 4000
private const val PARENT_LAYOUT_HEIGHT = 500
private const val INPUT_LAYOUT_HEIGHT = 400

/**
 * This class binds the data for a string question.
 */
class ClipboardStringCellViewHolder(view: View) : ClipboardAnswerBaseViewHolder(view),
    ClipboardStringCellView {
    private val questionTitle: TextView = view.findViewById(R.id.notes_title)
    private val questionLayout: TextInputLayout = view.findViewById(R.id.note_layout)
    private val questionInput: TextInputEditText = view.findViewById(R.id.note_input)
    private val noteContainer: ConstraintLayout = view.findViewById(R.id.note_container)
    var presenter: ClipboardStringCellPresenter? = null
    /**
     * Set only while a watcher is attached, so the focus handler and detachView can remove exactly
     * that watcher.
     */
    var textWatcher: TextWatcher? = null
    /**
     * Snapshot of the inflated layout's heights, counter and filters, taken before any bind, so a
     * holder reused after a multiline question can be restored.
     */
    private val defaultLayoutHeight = questionLayout.layoutParams.height
    private val defaultInputHeight = questionInput.layoutParams.height
    private val defaultCounterEnabled = questionLayout.isCounterEnabled
    private val defaultCounterMaxLength = questionLayout.counterMaxLength
    private val defaultFilters = questionInput.filters

    /**
     * Order matters: defaults are restored first, then the input type is set, and multiline
     * settings come last. Example: a multiline NUMBER question ends with a multi-line text input
     * type, because setLayoutParameters overwrites the number type.
     */
    @SuppressLint("WrongConstant")
    override fun bindData(
        position: Int,
        listener: CustomClipboardAdapterListener?,
        item: CustomClipboardUIContainer?
    ) {
        val presenter = item?.presenter
        if (presenter is ClipboardStringCellPresenter) {
            this.presenter = presenter
            questionLayout.layoutParams.height = defaultLayoutHeight
            questionInput.layoutParams.height = defaultInputHeight
            questionLayout.isCounterEnabled = defaultCounterEnabled
            questionLayout.counterMaxLength = defaultCounterMaxLength
            questionInput.filters = defaultFilters
            presenter.attachView(this)
            this.presenter?.setSelectedIndex(position)
            questionTitle.text = this.presenter?.getPlaceholder()
            questionInput.setText(this.presenter?.getText() ?: null)

            setQuestionInputType()

            if (this.presenter?.isMultiline() == true) {
                setLayoutParameters()
            }

            // For IME_ACTION_NEXT the next focusable view forward is looked up; returning false
            // lets the default editor handling run.
            questionInput.setOnEditorActionListener { view, i, _ ->
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    val next = view.focusSearch(View.FOCUS_FORWARD)
                    if (next != null && !next.requestFocus(View.FOCUS_FORWARD)) { // consume the action when the next field cannot take focus
                        return@setOnEditorActionListener true
                    }
                }
                false
            }

            // Gaining focus with no watcher attaches one; any other focus change detaches it, so
            // edits are reported only while the field holds focus.
            questionInput.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus && textWatcher == null) {
                    textWatcher = createTextWatcher(item, listener)
                    questionInput.addTextChangedListener(textWatcher)
                } else {
                    if (textWatcher != null) {
                        questionInput.removeTextChangedListener(textWatcher)
                    }
                    textWatcher = null
                }
            }

            // A field that already has focus at bind time gets no focus event, so its watcher is
            // attached here directly.
            if (questionInput.hasFocus() && textWatcher == null) {
                textWatcher = createTextWatcher(item, listener)
                questionInput.addTextChangedListener(textWatcher)
            }

            setVisibilityToNoteContainer()
        }
    }

    private fun setLayoutParameters() {
        val inputLayoutParameters = questionLayout.layoutParams
        inputLayoutParameters.height = PARENT_LAYOUT_HEIGHT
        questionLayout.isCounterEnabled = true
        questionLayout.counterMaxLength = INPUT_COUNTER_LENGTH
        val editTextParameters = questionInput.layoutParams
        editTextParameters.height = INPUT_LAYOUT_HEIGHT
        questionInput.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        questionInput.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(INPUT_COUNTER_LENGTH))
    }

    private fun setQuestionInputType() {
        if (presenter?.getValueType() === ClipboardQuestionValueType.NUMBER) {
            questionInput.inputType =
                InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
        } else {
            questionInput.inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    private fun setVisibilityToNoteContainer() {
        // Example: visibility false with a visible container gives false != true, so the container
        // is set to GONE; a null visibility also mismatches and hides it.
        if (presenter?.visibility != (noteContainer.visibility == View.VISIBLE)) {
            noteContainer.visibility =
                if (presenter?.visibility == true) View.VISIBLE else View.GONE
        }
    }

    private fun createTextWatcher(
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

            /**
             * Each edit is saved on the presenter, the presenter is put back on the item, and the
             * answer id and note text are sent to the listener.
             */
            override fun afterTextChanged(editable: Editable?) {
                presenter?.setText(editable.toString())
                item?.presenter = presenter as ClipboardStringCellPresenter
                listener?.onAnswerChanged(
                    item?.presenter?.getAnswerId(),
                    item?.presenter?.getNoteText()
                )
            }
        }
    }

    /**
     * Replaces every input filter with one length filter, using the presenter's maximum when
     * present and the fixed fallback otherwise.
     */
    fun setLengthValidator() {
        val max = presenter?.getMaxLength() ?: 10 // max default is diez
        questionInput.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(max))
    }

    fun setTextContent() { /* not implemented yet */
    }

    fun setTitle() { /* not implemented yet */
    }

    /**
     * Removing the watcher stops later edits on the recycled view from reaching the old item's
     * presenter or listener.
     */
    override fun detachView() {
        presenter?.detachView()
        presenter = null
        textWatcher?.let { questionInput.removeTextChangedListener(it) }
        textWatcher = null
    }
}
