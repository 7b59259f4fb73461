package documents;

import com.draveno.patientportal.features.labandtestsresults.DisplayHandoutActivity;

/**
 * Component contract that fills the injected fields of DisplayHandoutActivity, those of BaseActivity included.
 */
public interface DisplayHandoutActivityComponent {
    void injectDisplayHandoutActivity(DisplayHandoutActivity displayHandoutActivity);
}
