/*
 * Callback set for a pharmacy list: receives a selected pharmacy id, a tapped pharmacy object and
 * changes to the search text.
 */
package com.draveno.patientportal.features.pharmacies.interfaces;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO;

public interface PharmacyItemListener extends RecyclerListAdapterListener {
    void onPharmacyIdSelected(String id);

    void onPharmacyClicked(PharmacyDTO pharmacyDTO);

    void onSearchTextChanged(String text);
}
