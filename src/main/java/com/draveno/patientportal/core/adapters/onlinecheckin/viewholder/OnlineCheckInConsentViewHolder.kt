/*
 * Binds one consent to sign. The title is always set, and the consent status picks between a
 * signed look (sign image, signed-on date line) and an unsigned look (sign button, not-signed
 * text). A tap anywhere on the row reports the row's position to the listener.
 */
package com.draveno.patientportal.core.adapters.onlinecheckin.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.core.model.onlinecheckin.ConsentStatus
import com.draveno.patientportal.core.model.onlinecheckin.ConsentToSign
import app.checkin.TaskPositionListener

/**
 * Display consent item containing consent title, status and a button to sign the consent.
 */
class OnlineCheckInConsentViewHolder(view: View) : ViewHolderRecyclerListNew<ConsentToSign>(view) {
    private val consentTitle: TextView = view.findViewById(R.id.consent_title)
    private val signStatusText: TextView = view.findViewById(R.id.sign_status_text)
    private val signImage: ImageView = view.findViewById(R.id.sign_image)
    /**
     * This is kept as a plain View because only its visibility is changed here.
     */
    private val signButtonText: View = view.findViewById(R.id.sign_button)

    override fun bindViewWithData(position: Int, data: ConsentToSign, listener: RecyclerListAdapterListener?) {
        consentTitle.text = data.title
        when (data.consentStatus) {
            // Only SIGNED shows the signed look. Every other ConsentStatus value falls through to
            // the else branch.
            ConsentStatus.SIGNED -> {
                // Both branches set both views, so a recycled holder never keeps the previous
                // item's visibility. INVISIBLE keeps each view's space, so the row does not change
                // size between states.
                signButtonText.visibility = View.INVISIBLE
                signImage.visibility = View.VISIBLE
                // The status line is the localized signed-on prefix, a single space, then signDate
                // in its string form.
                signStatusText.text = String.format("%s %s", itemView.context.getString(R.string.signed_on),
                        data.signDate)
            }
            else -> {
                signButtonText.visibility = View.VISIBLE
                signImage.visibility = View.INVISIBLE
                signStatusText.text = itemView.context.getString(R.string.not_signed)
            }
        }
        // The position is captured at bind time, so the listener receives the index the item had
        // when it was last bound.
        itemView.setOnClickListener { (listener as TaskPositionListener).onTaskPositionSelected(position) }
    }
}
