/*
 * Owns a wizard's page tree, built by the subclass, and relays page changes to registered
 * listeners. Pages are looked up by key and flattened into the current sequence. Their data
 * bundles are saved into one Bundle keyed by page key and later restored from it, and restoring
 * goes through setData, so each restored page notifies its callbacks.
 */
package app.wizard;

import android.content.Context;
import android.os.Bundle;

import com.draveno.patientportal.core.model.xml.hpi.Complaint;
import com.tech.freak.wizardpager.model.PageList;

import app.portal.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWizardModel implements ModelCallbacks {
    protected final AppPreferences dataStore;
    protected Complaint complaint;

    protected AbstractWizardModel(Context context, AppPreferences sharedPreferences, Complaint complaint) {
        mContext = context;
        this.complaint = complaint;
        // createPageList runs before dataStore and any subclass fields are assigned, so an
        // implementation can rely only on mContext and complaint at that point.
        mRootPageList = createPageList();
        this.dataStore = sharedPreferences;
    }

    protected abstract PageList createPageList();
    private final Context mContext;

    private final List mListeners = new ArrayList();
    private final PageList mRootPageList;

    public WizardPage findPage(String path) {
        return mRootPageList.findByKey(path);
    }

    public List getCurrentPageSequence() {
        ArrayList flattenedPageList = new ArrayList();
        mRootPageList.flattenCurrentPageSequence(flattenedPageList);
        return flattenedPageList;
    }

    public void loadState(Bundle savedState) {
        // Each saved key is looked up again, and each setData call fires a change notification.
        for (String key : savedState.keySet()) {
            WizardPage page = mRootPageList.findByKey(key);
            page.setData(savedState.getBundle(key));
        }
    }

    @Override
    public void onPageChanged(WizardPage page) {
        for (int i = 0; i < mListeners.size(); i++) {
            ((ModelCallbacks) mListeners.get(i)).onPageChanged(page);
        }
    }

    public void addCallbacks(ModelCallbacks callback) {
        // Duplicates are allowed: a callback added twice is notified twice, and each
        // removeCallbacks call removes only one copy.
        mListeners.add(callback);
    }

    public Bundle saveState() {
        Bundle savedState = new Bundle();
        // Only pages in the flattened current sequence are saved; pages outside it keep no saved
        // data.
        for (WizardPage page : (List<WizardPage>) getCurrentPageSequence()) {
            savedState.putBundle(page.getKey(),
                    page.getData());
        }
        return savedState;
    }

    public void removeCallbacks(ModelCallbacks callback) {
        mListeners.remove(callback);
    }
}
