package app.mvp;

import base.BaseView;

/**
 * Defines base behavior for Presenter contracts
 */
public interface PresenterContract extends BaseView {
}
