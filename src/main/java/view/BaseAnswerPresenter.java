package view;

import base.BaseView;

/**
 * Presenter side of a screen: the view attaches itself while it shows and detaches when it goes.
 */
public interface BaseAnswerPresenter {

    void attachView(BaseView view);

    void detachView();
}
