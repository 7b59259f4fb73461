/*
 * Lists billing credit cards by passing the items, the BillingCreditCardViewHolder class and the
 * credit card item layout to the shared adapter.
 */
package com.draveno.patientportal.features.billing.ui

import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter
import com.draveno.patientportal.features.billing.model.BillingCreditCard

class CreditCardsAdapter(
  items: List<BillingCreditCard>,
) : NewRecyclerViewAdapter<BillingCreditCard>(
  items, BillingCreditCardViewHolder::class.java, R.layout.billing_credit_card_item
)
