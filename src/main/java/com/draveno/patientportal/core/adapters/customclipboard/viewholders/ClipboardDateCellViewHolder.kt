/*
 * Binds one date answer row of a custom clipboard to a ClipboardDateCellPresenterImp. It shows the
 * question label and the stored value formatted as text. Tapping the field opens a date picker,
 * and the picked date is written into the presenter before being shown and reported to the adapter
 * listener.
 */
package com.draveno.patientportal.core.adapters.customclipboard.viewholders

import android.app.DatePickerDialog
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.ClipboardAnswerBaseViewHolder
import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardAdapterListener
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer
import com.draveno.patientportal.core.presenters.customclipboard.ClipboardDateCellPresenterImp
import views.ClipboardAnswerView
import java.util.Calendar
import java.util.Locale

/**
 * Binds a date question to the views; the date is picked from a calendar and shown as MM/dd/yyyy.
 */
class ClipboardDateCellViewHolder(view: View) : ClipboardAnswerBaseViewHolder(view), ClipboardAnswerView {
    private var presenter: ClipboardDateCellPresenterImp? = null
    private val question: TextView = view.findViewById(R.id.question_text)
    private val dateInput: TextInputEditText = view.findViewById(R.id.date_input)

    /**
     * Acts only when the item's presenter is a ClipboardDateCellPresenterImp; any other item
     * leaves the row as it was.
     */
    override fun bindData(position: Int, listener: CustomClipboardAdapterListener?, item: CustomClipboardUIContainer?) {
        val presenter = item?.presenter
        if (presenter is ClipboardDateCellPresenterImp) {
            this.listener = listener
            this.presenter = presenter
            presenter.attachView(this)
            presenter.setSelectedIndex(position)
            setVisibility(presenter.getVisibility())
            question.text = presenter.getLabel()
            dateInput.setText(presenter.getFormattedValue())
            dateInput.setOnClickListener {
                // The picker always opens on today's date, not on the answer already stored.
                val calendar = Calendar.getInstance()
                DatePickerDialog(itemView.context, { _, year, month, day ->
                    val picked = String.format(Locale.US, "%02d/%02d/%04d", month + 1, day, year)
                    presenter.setFormattedValue(picked)
                    // Shows the presenter's value after the write rather than the picked text, so
                    // the field always matches what the presenter holds.
                    dateInput.setText(presenter.getFormattedValue())
                    listener?.onAnswerChanged(presenter.getAnswerId(), presenter.getNoteText())
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
            }
        }
    }

    /**
     * Empties only the field; the presenter's stored value is left untouched.
     */
    override fun clearUserSelection() {
        dateInput.setText(null)
    }

    override fun detachView() {
        dateInput.setOnClickListener(null)
        listener = null
        presenter?.detachView()
        presenter = null
    }
}
