/*
 * Adds a generic position selection callback to RecyclerListAdapterListener, taking an int index.
 */
package app.list.listeners;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

public interface PositionListener extends RecyclerListAdapterListener {
    void onPositionSelected(int position);
}
