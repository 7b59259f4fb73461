/*
 * Renders one HPI answer option as a checkbox with an optional free-text field. A click writes
 * data.selected and shows the field when the question allows an "other" answer. It then reports
 * the change to a ChiefComplaintAdapterListener through onSymptomUpdated. Typing in the field
 * writes otherValue and reports it through onDurationChanged. Rows are recycled, so text watchers
 * are swapped on each bind rather than added; otherwise an old watcher would keep writing typed
 * text into the option the row showed before.
 */
package com.draveno.patientportal.features.chiefcomplaints.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.features.chiefcomplaints.model.HPIAnswerOptionValue

class SingleSelectionHPIViewHolder(view: View): ViewHolderRecyclerListNew<HPIAnswerOptionValue>(view) {
    private val checkBoxSelectAnswer: CheckBox = view.findViewById(R.id.checkBoxSelectAnswer)
    private val otherEditText: EditText = view.findViewById(R.id.otherInputField)
    // Watcher currently attached to otherEditText, so rebinding does not stack another one
    private var otherTextWatcher: TextWatcher? = null

    override fun bindViewWithData(position: Int, data: HPIAnswerOptionValue, listener: RecyclerListAdapterListener?, isSelected: Boolean) {
        checkBoxSelectAnswer.text = data.optionValue
        // The checked state comes from the adapter's isSelected, not from data.selected, so the
        // adapter decides which row shows as chosen.
        checkBoxSelectAnswer.isChecked = isSelected

        updateOtherTextField(data, listener)
        // position is captured at bind time, so the listener gets the position this row had when
        // it was last bound.
        checkBoxSelectAnswer.setOnClickListener {
            data.selected = checkBoxSelectAnswer.isChecked
            updateOtherTextField(data, listener)
            if (listener is ChiefComplaintAdapterListener) {
                listener.onSymptomUpdated(position, data.id, data.otherValue, checkBoxSelectAnswer.isChecked)

            }
        }

    }

    private fun updateOtherTextField(data: HPIAnswerOptionValue, listener: RecyclerListAdapterListener?) {
        // This reads the checkbox's current state, so it must run after isChecked is set, as it
        // does in both bind and click.
        val shouldShowEditText = data.allowOtherForQuestion && checkBoxSelectAnswer.isChecked
        otherEditText.visibility = if (shouldShowEditText) View.VISIBLE else View.GONE
        if (otherEditText.visibility == View.VISIBLE) {
            // The old watcher is removed before setText so that filling in the saved value does
            // not fire it and report an edit the user never made.
            otherTextWatcher?.let { otherEditText.removeTextChangedListener(it) }
            otherEditText.setText(data.otherValue)
            val watcher = OtherTextWatcher(data, listener)
            otherTextWatcher = watcher
            otherEditText.addTextChangedListener(watcher)
            // Focus moves to the field every time it is shown, including on a plain rebind of a
            // checked row.
            otherEditText.requestFocus()
        }
    }

    class OtherTextWatcher(private val value: HPIAnswerOptionValue, private val listener: RecyclerListAdapterListener?): TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Whitespace is trimmed, so " 3 days " is stored as "3 days"; null text stores null.
            value.otherValue = s?.toString()?.trim()
            // If the other value is updated, callback to the listener
            if (listener is ChiefComplaintAdapterListener) {
                listener.onDurationChanged(value.id, value.otherValue as String)
            }
        }

    }
}
