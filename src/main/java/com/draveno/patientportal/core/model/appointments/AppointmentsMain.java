/*
 * Wraps a page of appointment rows together with the paging context, which is stored through the
 * BaseMessage parent.
 */
package com.draveno.patientportal.core.model.appointments;

import com.draveno.patientportal.core.model.json.patientportal.BaseMessage;
import com.draveno.patientportal.core.model.json.patientportal.PagingContext;

import java.util.ArrayList;
import java.util.List;

public class AppointmentsMain extends BaseMessage {

    /**
     * Marked transient, so Java serialization and Gson's default settings skip this list.
     */
    private transient List<AppointmentUI> appointments = new ArrayList<>();

    public AppointmentsMain(List<AppointmentUI> appointments, PagingContext pagingContext) {
        this.appointments = appointments;
        setPaging(pagingContext);
    }

    public List<AppointmentUI> getAppointments() {
        // Returns a new list each time: callers can add or remove entries without touching this
        // object, though the AppointmentUI items are shared.
        return new ArrayList<>(appointments);
    }

    public void setAppointments(List<AppointmentUI> appointments) {
        // Keeps the caller's list itself rather than a copy.
        this.appointments = appointments;
    }

}
