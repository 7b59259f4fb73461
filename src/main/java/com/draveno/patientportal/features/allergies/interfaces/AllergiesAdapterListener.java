package com.draveno.patientportal.features.allergies.interfaces;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.allergies.AllergiesUIDataContainer;

/**
 * Listener for the rows of the allergies list.
 */
public interface AllergiesAdapterListener extends RecyclerListAdapterListener {

    /**
     * Called when an allergy has been selected.
     */
    void onAllergySelected(AllergiesUIDataContainer item);

    /**
     * Called when the add-allergy action is clicked.
     */
    void onAddAllergyClicked();
}
