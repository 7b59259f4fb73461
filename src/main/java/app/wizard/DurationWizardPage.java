/*
 * Wizard page whose fragment picks a duration; its review line reads the string kept under key "_"
 * in the page data, null when nothing is stored.
 */
package app.wizard;

import androidx.fragment.app.Fragment;

import com.tech.freak.wizardpager.ui.DurationFragment;

import java.util.List;

/**
 * A wizard page with a duration picker
 */
public class DurationWizardPage extends WizardPage {

    public DurationWizardPage(ModelCallbacks callbacks, String title) {
        super(callbacks, title);
    }

    @Override
    public Fragment createFragment() {
        return DurationFragment.newInstance(getKey());
    }

    @Override
    public void addReviewItems(List dest) {
        dest.add(new ReviewItem(getName(), data.getString("_"), getKey()));
    }
}
