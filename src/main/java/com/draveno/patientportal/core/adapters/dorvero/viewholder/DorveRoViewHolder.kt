/*
 * Binds one past diagnosis into a title, subtitle and action card. The title shows the diagnosis
 * text, the subtitle is always hidden, and the button always reads the learn-more string.
 */
package com.draveno.patientportal.core.adapters.dorvero.viewholder

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.core.model.dorvero.DorveRoUIContainer
import diagnosis.PastDiagnosisActionListener

/**
 * It contains views for [DorveRoUIContainer] data Object.
 */
class DorveRoViewHolder(view: View) : ViewHolderRecyclerListNew<DorveRoUIContainer>(
    view) {

    val title: TextView = view.findViewById(R.id.card_title)
    private val subTitle: TextView = view.findViewById(R.id.card_subtitle)
    val action: Button = view.findViewById(R.id.card_action)

    override fun bindViewWithData(position: Int, data: DorveRoUIContainer, listener: RecyclerListAdapterListener?) {
        title.text = data.diagnosisText
        subTitle.visibility = View.GONE
        action.setText(R.string.learn_more)
        // Click wiring and the bound callback happen only for a PastDiagnosisActionListener. With
        // a null or other listener, no click handler is set here and onDiagnosisBound is not
        // called.
        if (listener is PastDiagnosisActionListener) {
            action.setOnClickListener { listener.onDiagnosisActionClicked(data) }
            // This runs on every bind, so the listener hears of a position each time the row is
            // rebound, not just once.
            listener.onDiagnosisBound(position)
        }
    }

}
