/*
 * Binds one BillingStatement into a list row. The row shows the statement date, the total patient
 * due as currency, and a past-due line that appears only for a non-zero oldest aging balance. The
 * view button and position reporting are wired only when the listener is a
 * BillingStatementAdapterListener.
 */
package com.draveno.patientportal.features.billing.ui

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew
import com.draveno.patientportal.core.extensions.formatCurrency
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.features.billing.model.BillingStatement
import com.draveno.patientportal.features.billing.model.formatStatementDateForDisplay

class BillingStatementsViewHolder(view: View) : ViewHolderRecyclerListNew<BillingStatement>(
    view
) {

    private val date: TextView = view.findViewById(R.id.statementDate)
    private val totalCharge: TextView = view.findViewById(R.id.statementTotalCharges)
    private val pastDue: TextView = view.findViewById(R.id.statementPastDue)
    private val viewButton: Button = view.findViewById(R.id.viewButton)

    override fun bindViewWithData(
        position: Int,
        data: BillingStatement,
        listener: RecyclerListAdapterListener?
    ) {

        // The list passes true here, while the detail screen calls the same formatter with its
        // default argument.
        date.text = data.formatStatementDateForDisplay(true)

        itemView.resources.also { resources ->

            val formattedTotalCharge = resources.getString(R.string.billing_statement_total_charge)
            totalCharge.text =
                String.format(formattedTotalCharge, data.totalPatientDue.formatCurrency())

            val oldestAgingBalance: Int = data.oldestAgingBalance.value

            // Same rule as the detail screen: zero hides the line, and any other value, for
            // example 45, is formatted into the over-due string.
            if (oldestAgingBalance != 0) {
                pastDue.visibility = View.VISIBLE
                val formattedPastDue = resources.getString(R.string.billing_statement_over_due)
                pastDue.text =
                    String.format(formattedPastDue, oldestAgingBalance)
            } else {
                pastDue.visibility = View.GONE
            }
        }

        // A null listener or any other listener type leaves the button's click handling untouched.
        // For the matching type, onStatementPositionSelected fires on every bind, not on click.
        if (listener is BillingStatementAdapterListener) {
            viewButton.setOnClickListener {
                listener.onStatementSelected(data)
            }
            listener.onStatementPositionSelected(position)
        }
    }
}
