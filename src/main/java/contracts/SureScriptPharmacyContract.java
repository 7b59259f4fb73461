package contracts;

import base.BaseView;

import java.util.List;

/**
 * Presenter of the mail-order pharmacy search: finds pharmacies by name and adds the chosen one.
 */
public interface SureScriptPharmacyContract {

    void attachView(BaseView view);

    void detachView();

    /**
     * The patient's pharmacies, left out of the search results.
     */
    void setAddedPharmacies(List addedPharmacies);

    void searchByName(String pharmacyName);

    /**
     * index is a position in the results last shown.
     */
    void addPharmacyAt(int index);
}
