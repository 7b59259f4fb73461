/*
 * Callbacks for a pharmacy options screen: show or hide an untyped option list, and show retry,
 * confirm or empty.
 */
package app.pharmacy.views;

import base.BaseView;

import java.util.List;

public interface PharmacyOptionsView extends BaseView {

  void onPharmacyAdded();

  void showOptions(List options);

  void showRetry();

  void hideOptions();

  void showConfirm();

  void showEmpty();
}
