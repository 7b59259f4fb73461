package app.mvp;

import app.base.BaseView;

/**
 * Defines base behavior for Presenter contracts
 */
public interface PresenterContract extends BaseView {
}
