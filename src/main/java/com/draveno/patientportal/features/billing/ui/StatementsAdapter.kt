package com.draveno.patientportal.features.billing.ui

import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter

/**
 * Adds nothing to NewRecyclerViewAdapter beyond the holder class and card layout.
 */
class StatementsAdapter(
  items: List<Any>,
) : NewRecyclerViewAdapter(
  items, BillingStatementsViewHolder::class.java,
  R.layout.card_billing_statement
)
