package app.pharmacy.views;

import base.BaseView;

import java.util.List;

/**
 * Screen contract for choosing a pharmacy from a shown list.
 */
public interface PharmacySelectionView extends BaseView {

  void showLoading4();

  void showPharmacies(List items);

  void hideLoading();

  void showEmpty();

  void showSelected(int pharmacyPosition);

}
