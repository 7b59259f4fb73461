/*
 * Callbacks a pharmacy details screen implements to show a UIPharmacyData or an empty state,
 * success and directions, and to toggle retry and confirm.
 */
package app.pharmacy.views;

import com.draveno.patientportal.core.model.pharmacy.UIPharmacyData;
import base.BaseView;

public interface PharmacyDetailsView extends BaseView {
  void showSuccess();
  void showPharmacy(UIPharmacyData pharmacy);
  void showEmptyState();
  void hideLoading();
  void showRetry();
  void hideRetry();
  void showConfirm();
  void hideConfirm();
  void showDirections();
}
