/*
 * Declares the allergy screen contract, which joins the base view with clipboard dialog helpers.
 * It covers start-up, attaching and detaching a view, and reading the current and history allergy
 * maps and the allergy list. It can also refresh the data, hide the loading state, give the screen
 * title, and build a current-allergy entity from UI data.
 */
package app.allergies;

import com.draveno.patientportal.core.model.allergies.AllergiesUIDataContainer;
import com.draveno.patientportal.core.model.allergies.CurrentAllergyEntity;

import java.util.List;
import java.util.Map;

import base.BaseView;
import view.CustomClipboardDialogUtils;

public interface AllergiesView extends BaseView, CustomClipboardDialogUtils {
    void start();

    void attachView(BaseView view);

    void detachView();

    Map getAllergyHistoryMap();

    Map getCurrentAllergyMap();

    void refreshAllergies();

    CurrentAllergyEntity createCurrentAllergy(AllergiesUIDataContainer uiDataContainer);

    String getScreenTitle();

    void hideLoading();

    List getAllergyList();
}
