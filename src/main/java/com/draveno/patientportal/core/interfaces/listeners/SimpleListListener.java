package com.draveno.patientportal.core.interfaces.listeners;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

/**
 * Defines an interface for handling communication between a simple string list adapter and its host.
 */
public interface SimpleListListener extends RecyclerListAdapterListener {

    /**
     * Called when an item is selected in the list.
     *
     * @param name The string of the selected item.
     */
    void onItemSelected(String name);

}
