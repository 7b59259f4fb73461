package com.draveno.patientportal.features.billing.ui

import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter
import com.draveno.patientportal.features.billing.model.BillingStatement

/**
 * Adds nothing to NewRecyclerViewAdapter beyond the holder class and card layout.
 */
class StatementsAdapter(
  items: List<BillingStatement>,
) : NewRecyclerViewAdapter<BillingStatement>(
  items, BillingStatementsViewHolder::class.java,
  R.layout.card_billing_statement
)
