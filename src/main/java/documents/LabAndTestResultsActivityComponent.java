package documents;

import com.draveno.patientportal.features.labandtestsresults.LabAndTestResultsActivity;

/**
 * Component contract that fills the injected fields of LabAndTestResultsActivity, those of BaseActivity included.
 */
public interface LabAndTestResultsActivityComponent {
    void injectLabAndTestResultsActivity(LabAndTestResultsActivity labAndTestResultsActivity);
}
