/*
 * Shared list callbacks plus a report that the card at a position was toggled on or off.
 */
package com.draveno.patientportal.features.billing.ui;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

public interface BillingCardAdapterListener extends RecyclerListAdapterListener {

    void onCardToggled(int position, boolean isChecked);
}
