/*
 * Fills one lab result card, with the date in the title, the diagnosis in the subtitle and two
 * buttons that forward clicks to a LabResultsListener. bindViewWithData runs both display helpers
 * first, then sets the action label and the click handlers, and either text view is hidden when
 * its value is null or empty.
 */
package com.draveno.patientportal.core.adapters.labandtestresults.viewholder

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.education.LabResultsListener
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.core.model.labresults.LabResultsUIData

class LabAndTestsResultsViewHolder(view: View) :
    ViewHolderRecyclerListNew<LabResultsUIData>(view) {
    val title: TextView = view.findViewById(R.id.card_title)
    private val subTitle: TextView = view.findViewById(R.id.card_subtitle)
    val action: Button = view.findViewById(R.id.card_action)
    private val secondAction: Button = view.findViewById(R.id.card_second_action)

    private fun displayDiagnosisIfAvailable(
        data: LabResultsUIData
    ) {
        val diagnosis = data.diagnosis
        // Visibility is set in both branches because a recycled holder may still carry GONE or
        // VISIBLE from its previous item.
        if (diagnosis.isNullOrEmpty()) {
            subTitle.visibility = View.GONE
        } else {
            subTitle.text = diagnosis
            subTitle.visibility = View.VISIBLE
        }
    }

    private fun formatAndDisplayDateIfAvailable(
        data: LabResultsUIData
    ) {
        val dateLab = data.dateLab
        if (dateLab.isNullOrEmpty()) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            //Removing Timestamp from UI if API returns this
            val index = dateLab.indexOf("T")
            // Only the text before the first T is kept, so "abcTxyz" shows "abc"; with no T (index
            // -1) or a T at position 0, the whole string is shown.
            if (index > 0) {
                title.text = dateLab.substring(0, index)
            } else {
                title.text = data.dateLab
            }
        }
    }

    override fun bindViewWithData(
        position: Int,
        data: LabResultsUIData,
        listener: RecyclerListAdapterListener?
    ) {
        formatAndDisplayDateIfAvailable(data)
        displayDiagnosisIfAvailable(data)
        // secondAction is always enabled
        action.setText(R.string.learn_more)
        secondAction.isEnabled = true
        val uiListener = listener
        // With a null listener or one of another type, no click handlers are set here, so the
        // buttons keep whatever handlers an earlier bind of this holder attached.
        if (uiListener is LabResultsListener) {
            action.setOnClickListener { uiListener.onActionClicked(position, data) }
            secondAction.setOnClickListener { uiListener.onSecondActionClicked(position, data) }
        }
    }

}
