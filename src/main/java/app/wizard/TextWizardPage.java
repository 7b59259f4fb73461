/*
 * Free-text wizard page: it shows a text fragment, and its review line reports the string stored
 * under key "_", which is null if nothing has been stored.
 */
package app.wizard;

import androidx.fragment.app.Fragment;

import com.tech.freak.wizardpager.ui.TextFragment;

import java.util.List;

public class TextWizardPage extends WizardPage {

	public TextWizardPage(ModelCallbacks callbacks, String title) {
		super(callbacks, title);
	}

	@Override
	public Fragment createFragment() {
		return TextFragment.newInstance(getKey());
	}

	@Override
	public void addReviewItems(List dest) {
		dest.add(new ReviewItem(getName(), data.getString("_"), getKey()));
	}
}
