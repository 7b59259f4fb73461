/*
 * Callbacks for a pharmacy search screen that combines a map and a list. They show the count, an
 * untyped pharmacy list, one pharmacy's details with its PharmacyClusterItem, a Place, markers,
 * messages and an empty state.
 */
package app.pharmacy.views;

import com.draveno.patientportal.core.model.pharmacy.PharmacyClusterItem;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.Place;
import base.BaseView;

import java.util.List;

public interface PharmacySearchView extends BaseView {
  void showPharmacyCount(int count);

  void showEmptyState();

  void showPharmacyDetails(String pharmacyName, String address, String status, PharmacyClusterItem item);

  void showMap();

  void showMessage(String s);

  void showPlace(Place place);
  void showMarker (int firstMarker);

  void showPharmacies(List pharmacies);

  void hideMap();

}
