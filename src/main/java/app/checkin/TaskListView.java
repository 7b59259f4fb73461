/*
 * Describes a list screen that shows ConsentToSign sections, shows and hides a loading state, and
 * reports selected task positions through TaskPositionListener.
 */
package app.checkin;

import com.draveno.patientportal.core.model.onlinecheckin.ConsentToSign;

import java.util.ArrayList;

import view.BaseAnswerPresenter;

public interface TaskListView extends BaseAnswerPresenter, TaskPositionListener {
    void showSections(ArrayList<ConsentToSign> sections);

    void showLoading();

    void hideLoading();
}
