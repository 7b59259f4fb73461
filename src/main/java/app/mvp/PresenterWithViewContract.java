package app.mvp;

import app.base.BaseView;
import app.base.ViewLifecycle;

/**
 * Defines base behavior for Presenter contracts
 */
public interface PresenterWithViewContract extends BaseView, ViewLifecycle {
}
