/*
 * Binds one HPI answer option to a checkbox row and writes the user's choices straight back into
 * the bound HPIAnswerOptionValue. A click stores the checked state, re-evaluates the other-text
 * field and passes the option id to a ChiefComplaintAdapterListener. The other-text field appears
 * only for checked options that allow it. While it is shown, a watcher tied to this bind copies
 * its trimmed text into otherValue.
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

class CheckboxHPIViewHolder(view: View) : ViewHolderRecyclerListNew<HPIAnswerOptionValue>(view) {
    private val checkBoxSelectAnswer = view.findViewById<CheckBox>(R.id.checkBoxSelectAnswer)
    private val otherEditText = view.findViewById<EditText>(R.id.otherInputField)
    private var otherValueWatcher: TextWatcher? = null

    private fun updateOtherTextField(data: HPIAnswerOptionValue) {
        // Detach the previous watcher first: on a recycled row, setText below would otherwise fire
        // it and overwrite the earlier item's otherValue with this item's text.
        otherValueWatcher?.let { otherEditText.removeTextChangedListener(it) }
        otherValueWatcher = null
        otherEditText.visibility = if (data.allowOtherForQuestion && checkBoxSelectAnswer.isChecked)
            View.VISIBLE else View.GONE

        if (otherEditText.visibility == View.VISIBLE) {
            otherEditText.setText(data.otherValue)
            otherValueWatcher = OtherValueWatcher(data).also { otherEditText.addTextChangedListener(it) }
            otherEditText.requestFocus()
        }
    }

    override fun bindViewWithData(position: Int, data: HPIAnswerOptionValue, listener: RecyclerListAdapterListener?) {
        checkBoxSelectAnswer.text = data.label()
        checkBoxSelectAnswer.isChecked = data.selected
        updateOtherTextField(data)

        checkBoxSelectAnswer.setOnClickListener {
            // isChecked already reflects the toggle here, so the model is updated before the field
            // is re-evaluated; a later rebind restores the state from data.selected.
            data.selected = checkBoxSelectAnswer.isChecked
            updateOtherTextField(data)

            if (listener is ChiefComplaintAdapterListener) {
                listener.onComplaintClicked(data.id)
            }
        }
    }

    private class OtherValueWatcher(private val value: HPIAnswerOptionValue) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Stored trimmed; it becomes null only when the editable is null.
            value.otherValue = editable?.toString()?.trim()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            //Not used
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            //Not used
        }
    }
}
