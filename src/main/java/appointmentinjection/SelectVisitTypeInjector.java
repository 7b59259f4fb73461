package appointmentinjection;

import com.draveno.patientportal.features.appointments.activity.SelectVisitTypeActivity;

/**
 * Component contract that fills the injected fields of SelectVisitTypeActivity.
 */
public interface SelectVisitTypeInjector {
    void injectSelectVisitTypeActivity(SelectVisitTypeActivity selectVisitTypeActivity);
}
