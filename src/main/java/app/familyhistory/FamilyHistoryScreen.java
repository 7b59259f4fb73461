package app.familyhistory;

import com.draveno.patientportal.core.model.familyhistory.FamilyHistorySearchItem;

import base.BaseView;
import presenters.SearchPresenter;

/**
 * This is the FamilyHistory Presenter Screen
 */

public interface FamilyHistoryScreen extends SearchPresenter {

    void attachView(BaseView view);

    /** The search result with that id, or null. */
    FamilyHistorySearchItem findItemById(long id);
}
