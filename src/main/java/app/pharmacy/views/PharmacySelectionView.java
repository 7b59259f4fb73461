/*
 * Callbacks for choosing a preferred pharmacy from a PharmacyDTO list: highlight one by position,
 * report the save, or show empty.
 */
package app.pharmacy.views;

import base.BaseView;

import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO;

import java.util.List;

public interface PharmacySelectionView extends BaseView {

  void showPharmacies(List<PharmacyDTO> items);

  void hideLoading();

  void showEmpty();

  void showSelected(int pharmacyPosition);

  void onPreferredPharmacySaved();

}
