package h9;

import base.BaseView;

/**
 * The provider step of the request-a-visit wizard as its presenter drives it.
 */
public interface ProviderSelectionView extends BaseView {
    void showLoading();

    void stopLoading();

    void showMessage(String message);

    void showError(String message);

    void showRetryAlert();

    /**
     * The provider list changed: the view redraws it from the presenter.
     */
    void onDataAlreadyLoaded();

    void onDataRefreshed();

    void onDataFailed();
}
