package pager;

import app.wizard.AbstractWizardModel;
import app.wizard.WizardPage;

import io.reactivex.Observable;

/**
 * Host of the wizard page fragments: gives them their pages and the wizard model, and hears of
 * their selections.
 */
public interface ModelProvider {

    /**
     * Emits the wizard model once it is built, and again whenever it is replaced.
     */
    Observable<AbstractWizardModel> observeWizardModel();

    WizardPage getPage(String key);

    void onSelectionChanged(boolean hasSelectedItems);
}
