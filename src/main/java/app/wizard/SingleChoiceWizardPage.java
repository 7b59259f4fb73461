/*
 * Wizard page that offers a list of labelled choices with an optional parallel list of values; its
 * review line shows the string stored under key "_".
 */
package app.wizard;

import androidx.fragment.app.Fragment;

import com.tech.freak.wizardpager.ui.SingleChoiceFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SingleChoiceWizardPage extends WizardPage {

	protected ArrayList choices = new ArrayList();
	protected List choiceValues = new ArrayList();

	public SingleChoiceWizardPage(ModelCallbacks callbacks, String title) {
		super(callbacks, title);
	}

	@Override
	public Fragment createFragment() {
		return SingleChoiceFragment.newInstance(getKey());
	}

	@Override
	public void addReviewItems(List dest) {
		dest.add(new ReviewItem(getName(), data.getString("_"), getKey()));
	}

	public String getChoice(int index) {
		// Indexes into the labels, so an index outside 0 to getChoiceCount() - 1 throws.
		return (String) choices.get(index);
	}

	public int getChoiceCount() {
		return choices.size();
	}

	public List getChoiceValues() {
		return choiceValues;
	}

	public SingleChoiceWizardPage addChoices(String... choices) {
		// Appends, so repeated calls grow the list; returning this allows chaining.
		this.choices.addAll(Arrays.asList(choices));
		return this;
	}

	public SingleChoiceWizardPage setChoiceValues(List values) {
		// Replaces the list with the caller's own reference rather than a copy.
		this.choiceValues = values;
		return this;
	}

}
