package com.draveno.patientportal.features.billing.ui;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

public interface BillingSelectionAdapterListener extends RecyclerListAdapterListener {
    void onItemRemoved(int actionPosition);

    /**
     * A move reports both ends; a removal reports only one position.
     */
    void onItemMoved(int sourcePosition, int targetPosition);
}
