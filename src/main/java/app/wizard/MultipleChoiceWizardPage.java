/*
 * Single-choice page variant that shows a multi-select fragment and keeps a list of selected
 * strings under key "_" instead of one string.
 */
package app.wizard;

import androidx.fragment.app.Fragment;

import com.tech.freak.wizardpager.ui.MultipleChoiceFragment;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceWizardPage extends SingleChoiceWizardPage {

    public MultipleChoiceWizardPage(ModelCallbacks callbacks, String title) {
            super(callbacks, title);
    }

    @Override
    public Fragment createFragment() {
        return MultipleChoiceFragment.newInstance(getKey());
    }

    @Override public void addReviewItems(List dest) {
        StringBuilder sb = new StringBuilder();
        ArrayList<String> selections = data.getStringArrayList("_");
        // Selections are joined with a comma and a space, so ["Cough", "Fever"] becomes "Cough,
        // Fever"; a missing or empty list gives an empty string, never null.
        if (selections != null && !selections.isEmpty()) {
            for (String selection : selections) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(selection);
            }
        }
        dest.add(new ReviewItem(getName(), sb.toString(), getKey()));
    }

}
