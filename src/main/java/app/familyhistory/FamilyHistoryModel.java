/*
 * Presenter contract for family history answers: it exposes the current selection, the saved
 * history items and the search results. Callers can also clear the results, update an item's
 * relation-deleted state, or save a selection with its relations.
 */
package app.familyhistory;

import com.draveno.patientportal.core.model.familyhistory.FamilyHistorySearchItem;

import java.util.List;

import view.BaseAnswerPresenter;

/**
 * This is the FamilyHistory Answer Presenter
 */

public interface FamilyHistoryModel extends BaseAnswerPresenter {

    FamilyHistorySearchItem getCurrentSelection();

    List getHistoryItems();

    List getSearchResults();

    void clearResults();

    void updateItem(long historyId, boolean relationDeleted);

    void saveItem(FamilyHistorySearchItem selectedItem, List relations);
}
