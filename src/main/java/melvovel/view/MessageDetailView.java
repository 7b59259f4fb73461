/*
 * View contract that receives the prepared UI data for one message's detail screen.
 */
package melvovel.view;

import com.draveno.patientportal.core.model.melvovel.MessageDetailUIData;

import base.BaseView;

public interface MessageDetailView extends BaseView {

    void showMessageDetail(MessageDetailUIData messageDetailUIData);

}
