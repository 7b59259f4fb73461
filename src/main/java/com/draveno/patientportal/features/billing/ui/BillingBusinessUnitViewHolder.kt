/*
 * Binds one business unit row with its title, its outstanding balance as currency, and a check box
 * showing the adapter's selection state. Tapping the row's button flips the check box. When the
 * listener is a BillingCardAdapterListener, the tap also reports the row position and the new
 * checked state; any other listener, or null, gets nothing.
 */
package com.draveno.patientportal.features.billing.ui

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew
import com.draveno.patientportal.core.extensions.formatCurrency
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.features.billing.model.BusinessUnitBalance

class BillingBusinessUnitViewHolder(view: View) : ViewHolderRecyclerListNew<BusinessUnitBalance>(view) {
    private val name: TextView = view.findViewById(R.id.businessUnitName)
    private val balance: TextView = view.findViewById(R.id.businessUnitBalance)
    private val selectCheckBox: CheckBox = view.findViewById(R.id.businessUnitCheckBox)
    private val selectBusinessUnit: Button = view.findViewById(R.id.selectBusinessUnitAction)

    override fun bindViewWithData(
        position: Int,
        data: BusinessUnitBalance,
        listener: RecyclerListAdapterListener?,
        isSelected: Boolean
    ) {
        name.text = data.businessUnitEntity?.title
        balance.text = data.outstandingBalance.formatCurrency()
        selectCheckBox.isChecked = isSelected

        // The click listener is set again on every bind, so a recycled view always reports the
        // position and listener from its latest bind.
        selectBusinessUnit.setOnClickListener {
            selectCheckBox.isChecked = !selectCheckBox.isChecked
            if (listener is BillingCardAdapterListener) {
                listener.onCardToggled(position, selectCheckBox.isChecked)
            }
        }
    }
}
