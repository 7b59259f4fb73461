/*
 * Adds callbacks to those of RecyclerListAdapterListener, reporting an item chosen by position and
 * id, a titled section being toggled, and a change to a field.
 */
package com.draveno.patientportal.features.obgyn.ui;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

public interface PastPregnancyListener extends RecyclerListAdapterListener {
    void onPastPregnancySelected(int position, String pregnancyId);

    void onSectionToggled(String sectionTitle, boolean isNowExpanded);

    void onPregnancyUpdated(String pregnancyId, String fieldName, boolean hasChanged);
}
