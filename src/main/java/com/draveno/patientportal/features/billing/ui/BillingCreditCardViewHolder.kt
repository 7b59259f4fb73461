/*
 * Binds one saved credit card row in a recycler list. It fills in the brand name, masked number
 * and expiry text, picks an icon from the brand code, and blocks removal when the card backs
 * automatic payments. The views are looked up once when the holder is built and reused on every
 * bind, so each branch sets both colour and text, because a recycled row still holds the previous
 * card's values. Removal goes through a confirmation dialog and then to the listener, and only
 * when that listener is a BillingSelectionAdapterListener.
 */
package com.draveno.patientportal.features.billing.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew
import com.draveno.patientportal.core.extensions.showMessageDialog
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.features.billing.model.BillingCreditCard

class BillingCreditCardViewHolder(view: View) : ViewHolderRecyclerListNew<BillingCreditCard>(view) {

    /**
     * Each view reference is found once in the constructor, and every later bind reuses it instead
     * of searching the layout again.
     */
    private val brand: TextView = view.findViewById(R.id.creditCardBrand)

    private val creditCardNumber: TextView = view.findViewById(R.id.creditCardNumber)

    private val expires: TextView = view.findViewById(R.id.creditCardExpire)

    private val removeButton: Button = view.findViewById(R.id.removeButton)

    private val creditCardIcon: ImageView = view.findViewById(R.id.creditCardIcon)

    private val warningPaymentPlan: TextView = view.findViewById(R.id.warningPaymentPlan)

    /**
     * The position passed here is captured by the click lambda, so a removal reports the position
     * the row had when it was bound.
     */
    override fun bindViewWithData(
        position: Int,
        data: BillingCreditCard,
        listener: RecyclerListAdapterListener?
    ) {
        this.brand.text = data.name
        val resources = itemView.resources
        val cardNumberFormat = resources.getString(R.string.card_number_format)
        // The card_number_format resource gets lastFour as its only argument, so the layout of the
        // masked number comes from the string resource.
        this.creditCardNumber.text = String.format(cardNumberFormat, data.lastFour)
        // Expired and valid cards differ in text colour and format string, but both pass the month
        // and then the year, in that order.
        if (data.expired) {
            expires.setTextColor(itemView.context.getColor(R.color.modmed_red_200))
            val expiredFormat = resources.getString(R.string.card_expired)
            this.expires.text = String.format(
                expiredFormat,
                data.expiryMonth, data.expiryYear
            )
        } else {
            expires.setTextColor(itemView.context.getColor(R.color.modmed_gray_600))
            val expiresFormat = resources.getString(R.string.card_expires)
            this.expires.text = String.format(
                expiresFormat,
                data.expiryMonth, data.expiryYear
            )
        }

        // Brand codes must match exactly and are case-sensitive. For example, "MC", "Visa" or any
        // unknown code falls to the else branch and shows the empty-state drawable instead of a
        // card logo.
        when (data.brand) {
            "mc" -> {
                creditCardIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.mc_card
                    )
                )
            }
            "amex" -> {
                creditCardIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.amex_card
                    )
                )
            }
            "visa" -> {
                creditCardIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.visa_card
                    )
                )
            }
            "discover" -> {
                creditCardIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.discover_card
                    )
                )
            }
            else -> {
                creditCardIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.manage_cards_empty_state
                    )
                )
            }
        }

        // Both lines use the same hasAutomaticPayments check. A card that cannot be removed always
        // shows the warning, and a removable card hides it with GONE so the warning takes no
        // space.
        removeButton.isEnabled = !data.hasAutomaticPayments()
        warningPaymentPlan.visibility =
            if (data.hasAutomaticPayments()) View.VISIBLE else View.GONE

        // For a null or other listener type, this bind attaches no new click handler to the remove
        // button.
        if (listener is BillingSelectionAdapterListener) {
            removeButton.setOnClickListener {
                // The confirmation text fills msg_remove_card with the card name and last four
                // digits. onRemoveCreditCard runs only from the dialog's action, receiving the
                // card id and the bound position.
                showMessageDialog(
                    itemView.context,
                    resources.getString(R.string.remove_card),
                    String.format(
                        resources.getString(R.string.msg_remove_card),
                        data.name,
                        data.lastFour
                    ),
                    resources.getString(R.string.remove),
                { dialog, which ->
                    (listener as BillingSelectionAdapterListener).onRemoveCreditCard(
                        data.id,
                        position
                    )
                    // The dialog closes right after the callback returns, whatever the outcome of
                    // the removal.
                    dialog.dismiss()
                }, true)
            }
            (listener as BillingSelectionAdapterListener).onItemRemoved(
                position
            )
        }
    }
}
