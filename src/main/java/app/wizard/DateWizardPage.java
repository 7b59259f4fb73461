/*
 * Wizard page whose fragment picks a date; the review line shows the string stored in the page
 * data under key "_", or null if none is stored.
 */
package app.wizard;

import androidx.fragment.app.Fragment;

import com.tech.freak.wizardpager.ui.DateFragment;

import java.util.List;

/**
 * A wizard page with a date picker
 */
public class DateWizardPage extends WizardPage {

    public DateWizardPage(ModelCallbacks callbacks, String title) {
        super(callbacks, title);
    }

    @Override
    public Fragment createFragment() {
        return DateFragment.newInstance(getKey());
    }

    @Override
    public void addReviewItems(List dest) {
        dest.add(new ReviewItem(getName(), data.getString("_"), getKey()));
    }
}
