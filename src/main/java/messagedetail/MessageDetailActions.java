package messagedetail;

import com.draveno.patientportal.core.model.melvovel.MessageMainProjection;

import base.BaseView;

/**
 * Presenter of one message's detail screen: the screen attaches itself, then hands over the list
 * row it was opened with.
 */
public interface MessageDetailActions<V extends BaseView> {

    void attachView(V view);

    void onMessageListLoaded(MessageMainProjection row);
}
