/*
 * Presenter contract for the family history search screen. A view is attached before use and
 * detached after it. While attached, callers read and set the search text and selected item, show
 * results or items, clear the search, and dismiss.
 */
package app.familyhistory;

import com.draveno.patientportal.core.model.familyhistory.FamilyHistorySearchItem;

import java.util.List;

import base.BaseView;
import view.MvpPresenter;

/**
 * This is the FamilyHistory PresenterView
 */

public interface FamilyHistoryPresenterView extends MvpPresenter {

    void attachView(BaseView view);

    void detachView();

    boolean isSearchActive();

    boolean hasSearchResults();

    void showSearchResults(List<String> relatives);

    void showItems(List<Object> items);

    String getSearchText();

    void setSearchText(String text);

    List<Object> getSearchItems();

    void clearSearch();

    FamilyHistorySearchItem getSelectedItem();

    void setSelectedItem(FamilyHistorySearchItem item);

    void dismiss();
}
