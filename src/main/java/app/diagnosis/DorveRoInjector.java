package app.diagnosis;

import com.draveno.patientportal.features.dorvero.fragment.DorveRoListFragment;

/**
 * Member injector that fills an existing DorveRoListFragment rather than creating one.
 */
public interface DorveRoInjector {
    void inject(DorveRoListFragment instance);
}
