package refillinjection;

import com.draveno.patientportal.features.medications.requestrefill.activitites.RequestRefillActivity;

/**
 * Component contract that fills the injected fields of RequestRefillActivity.
 */
public interface RequestRefillActivityInjector {
    void inject(RequestRefillActivity requestRefillActivity);
}
