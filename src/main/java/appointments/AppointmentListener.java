/*
 * Callbacks for an appointments list, extending RecyclerListAdapterListener: a row click by
 * position, and a chosen AppointmentUI with its position.
 */
package appointments;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.appointments.AppointmentUI;

public interface AppointmentListener extends RecyclerListAdapterListener {
    void onItemClicked(int itemPosition);

    void onAppointmentSelected(int itemPosition, AppointmentUI appointment);
}
