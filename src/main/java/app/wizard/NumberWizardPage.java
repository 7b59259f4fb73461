/*
 * Text page variant that shows a numeric entry fragment while keeping the text page's review line
 * and "_" data key.
 */
package app.wizard;

import androidx.fragment.app.Fragment;

import com.tech.freak.wizardpager.ui.NumberFragment;

public class NumberWizardPage extends TextWizardPage {

    public NumberWizardPage(ModelCallbacks callbacks, String title) {
        super(callbacks, title);
    }

    @Override
    public Fragment createFragment() {
        return NumberFragment.newInstance2(getKey());
    }
}
