package app.checkin;

import java.util.ArrayList;

import view.BaseAnswerPresenter;

/**
 * Task list view that also receives task taps through TaskPositionListener.
 */
public interface TaskListView extends BaseAnswerPresenter, TaskPositionListener {
    void showSections(ArrayList sections);

    void showLoading();

    void hideLoading();
}
