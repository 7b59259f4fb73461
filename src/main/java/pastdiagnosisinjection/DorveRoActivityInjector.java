package pastdiagnosisinjection;

import com.draveno.patientportal.features.dorvero.DorveRoActivity;

/**
 * Component contract that fills the injected fields of DorveRoActivity.
 */
public interface DorveRoActivityInjector {
    void inject(DorveRoActivity dorveRoActivity);
}
