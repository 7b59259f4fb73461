/*
 * View contract that is handed the loaded message list projection.
 */
package melvovel.view;

import com.draveno.patientportal.core.model.melvovel.MessageMainProjection;

import view.BaseAnswerPresenter;

public interface MessageListView extends BaseAnswerPresenter {

    void onMessageListLoaded(MessageMainProjection response);

}
