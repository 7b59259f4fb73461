package com.draveno.patientportal.core.interfaces.listeners;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

/**
 * Defines an interface for handling communication between a custom clipboard sub section list adapter and its host.
 *
 */

public interface CustomClipboardSubSectionListListener extends RecyclerListAdapterListener {

    /**
     * Called when an item is selected in the list.
     *
     */
    void onSubSectionSelected(int position);
}
