package melvovel.view;

import com.draveno.patientportal.core.model.melvovel.MessageDetailUIData;

import ui.base.BaseView2;

public interface MessageDetailView extends BaseView2 {

    /**
     * Receives message detail data that is already shaped for display.
     */
    void showMessageDetail(MessageDetailUIData messageDetailUIData);

}
