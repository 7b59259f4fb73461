package documents;

import com.draveno.patientportal.features.labandtestsresults.SimpleListActivity;

/**
 * Component contract that fills the injected fields of SimpleListActivity, those of BaseActivity included.
 */
public interface SimpleListActivityComponent {
    void injectSimpleListActivity(SimpleListActivity simpleListActivity);
}
