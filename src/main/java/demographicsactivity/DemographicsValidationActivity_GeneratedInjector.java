package demographicsactivity;

import com.draveno.patientportal.features.demographics.activities.DemographicsValidationActivity;

/**
 * Component contract that fills the injected fields of DemographicsValidationActivity.
 */
public interface DemographicsValidationActivity_GeneratedInjector {
    void injectDemographicsValidationActivity(DemographicsValidationActivity demographicsValidationActivity);
}
