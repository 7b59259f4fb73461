/*
 * Callbacks a family history list raises: one carries the clicked item's UI model, one signals
 * add.
 */
package com.draveno.patientportal.features.familyhistory.interfaces;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.familyhistory.FamilyHistoryItemUI;

public interface FamilyHistoryListListener extends RecyclerListAdapterListener {
    void onFamilyHistoryItemClicked(FamilyHistoryItemUI familyHistoryItemUI);

    void onAddClicked();
}
