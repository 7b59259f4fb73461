package refillview;

import base.BaseView;

/**
 * The medication selection step as its presenter drives it.
 */
public interface RxSelectionView extends BaseView {

    void showList();

    void hideList();

    void showEmptyMessage();

    void hideEmptyMessage();

    void refreshData();
}
