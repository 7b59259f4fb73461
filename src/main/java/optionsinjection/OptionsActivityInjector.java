package optionsinjection;

import com.draveno.patientportal.features.options.SupportActivity;

/**
 * Component contract that fills the injected fields of SupportActivity.
 */
public interface OptionsActivityInjector {
    void inject(SupportActivity supportActivity);
}
