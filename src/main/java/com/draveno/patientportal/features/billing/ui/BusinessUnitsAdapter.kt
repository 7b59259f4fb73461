/*
 * Shows business unit balances by handing the shared single-selection adapter its item list, the
 * BillingBusinessUnitViewHolder class and the business unit card layout.
 */
package com.draveno.patientportal.features.billing.ui

import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.SingleSelectionRecyclerViewAdapter
import com.draveno.patientportal.features.billing.model.BusinessUnitBalance

class BusinessUnitsAdapter(
  items: List<BusinessUnitBalance>,
) : SingleSelectionRecyclerViewAdapter<BusinessUnitBalance>(
  items, BillingBusinessUnitViewHolder::class.java, R.layout.card_billing_business_unit
)
