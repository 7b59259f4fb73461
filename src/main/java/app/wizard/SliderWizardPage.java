/*
 * Wizard page for a slider with a configurable range and default value, reviewed through the
 * string stored under key "_".
 */
package app.wizard;

import androidx.fragment.app.Fragment;

import com.tech.freak.wizardpager.ui.SliderFragment;

import java.util.List;

public class SliderWizardPage extends WizardPage {

    /**
     * min, max and defaultValue stay 0 until setRange is called.
     */
    private int min;
    private int max;
    private int defaultValue;

    public SliderWizardPage(ModelCallbacks callbacks, String title) {
        super(callbacks, title);
    }

    @Override
    public Fragment createFragment() {
        return SliderFragment.newInstance(getKey());
    }

    @Override
    public void addReviewItems(List dest) {
        dest.add(new ReviewItem(getName(), data.getString("_"), getKey()));
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public SliderWizardPage setRange(int min, int max, int defaultValue) {
        // No check is made that min is at most max or that the default lies between them; the
        // values are stored as given and the page is returned for chaining.
        this.min = min;
        this.max = max;
        this.defaultValue = defaultValue;
        return this;
    }

}
