/*
 * What the compose presenter drives on screen: send button state, subject with locked body text,
 * To and Cc recipients, suggestion refresh and the container view.
 */
package compose;

import android.view.View;

import java.util.List;

import base.BaseView;

/**
 * The compose screen as its presenter drives it.
 */
public interface IntramailView extends BaseView {

    void enableSendButton();

    void disableSendButton();

    void onMessageSent();

    void setSubjectAndLockedBody(String subject, String lockedText);

    void setRecipients(List<String> toRecipients, List<String> ccRecipients);

    void refreshSuggestionAdapter();

    View getContainerView();
}
