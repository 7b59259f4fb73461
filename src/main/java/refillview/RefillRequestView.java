package refillview;

import base.BaseView;

/**
 * The refill request wizard as its step controller drives it.
 */
public interface RefillRequestView extends BaseView {

    void showRequestSuccess();

    void showRating(int rateAction);

    void closeScreen();
}
