package app.pharmacy.views;

import ui.BaseView2;

import java.util.List;

/**
 * Screen contract for choosing a pharmacy from a shown list.
 */
public interface PharmacySelectionView extends BaseView2 {

  void showLoading4();

  void showPharmacies(List items);

  void hideLoading();

  void showEmpty();

  void showSelected(int pharmacyPosition);

}
