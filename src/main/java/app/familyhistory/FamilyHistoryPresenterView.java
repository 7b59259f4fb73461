package app.familyhistory;

import com.draveno.patientportal.core.model.familyhistory.FamilyHistorySearchItem;

import java.util.List;

import view.MvpPresenter;

/**
 * This is the FamilyHistory PresenterView
 */

public interface FamilyHistoryPresenterView extends MvpPresenter {

    /**
     * These calls hold the search text, the results and the selected item for the view.
     */
    boolean isSearchActive();

    boolean hasSearchResults();

    void showSearchResults(List<FamilyHistorySearchItem> searchItems);

    void showItems(List<FamilyHistorySearchItem> items);

    String getSearchText();

    void setSearchText(String text);

    List<FamilyHistorySearchItem> getSearchItems();

    void clearSearch();

    FamilyHistorySearchItem getSelectedItem();

    void setSelectedItem(FamilyHistorySearchItem item);

    void dismiss();
}
