package contracts;

import android.location.Location;

import base.BaseView;

import com.draveno.patientportal.core.model.pharmacy.PharmacyClusterItem;

import java.util.List;

/**
 * Presenter of the in-store pharmacy search map: finds pharmacies near the patient or by text and
 * adds the chosen one.
 */
public interface AddPharmacyContract {

    void attachView(BaseView view);

    void detachView();

    /**
     * The key the geocoding and places requests send.
     */
    void setApiKey(String apiKey);

    /**
     * The patient's pharmacies, so one is not added twice.
     */
    void setAddedPharmacies(List list);

    void onLocationReceived(Location location);

    void onAutocompletePlace(com.google.android.libraries.places.api.model.Place place);

    void searchPharmacies(String query);

    /**
     * A marker was chosen: its details are shown.
     */
    void onPharmacySelected(PharmacyClusterItem selectedPharmacy);

    void onAddPharmacyClicked(PharmacyClusterItem pharmacy);
}
