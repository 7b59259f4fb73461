package app.familyhistory;

import com.draveno.patientportal.core.model.familyhistory.FamilyHistorySearchItem;
import com.draveno.patientportal.core.model.familyhistory.FamilyRelative;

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

    void showSearchResults(List<FamilyRelative> relatives);

    void showItems(List<Object> items);

    String getSearchText();

    void setSearchText(String text);

    List<Object> getSearchItems();

    void clearSearch();

    FamilyHistorySearchItem getSelectedItem();

    void setSelectedItem(FamilyHistorySearchItem item);

    void dismiss();
}
