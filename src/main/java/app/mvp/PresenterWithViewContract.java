package app.mvp;

import base.BaseView;
import base.ViewLifecycle;

/**
 * Defines base behavior for Presenter contracts
 */
public interface PresenterWithViewContract extends BaseView, ViewLifecycle {

    /** The condition was saved: leave the flow. */
    void navigateBack();
}
