package com.draveno.patientportal.features.billing.ui;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

public interface BillingSelectionAdapterListener extends RecyclerListAdapterListener {
    void onItemRemoved(int actionPosition);

    /**
     * The user confirmed removing the card with this id, shown at position.
     */
    void onRemoveCreditCard(int id, int position);
}
