/*
 * Adds a task-position selection callback to RecyclerListAdapterListener, taking an int index.
 */
package app.checkin;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

public interface TaskPositionListener extends RecyclerListAdapterListener {
    void onTaskPositionSelected(int position);
}
