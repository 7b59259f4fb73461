/*
 * Declares what a message row asks its presenter for: whether a tap opens a CCDA view, the
 * received-text color, the text style and the attachment visibility.
 */
package com.draveno.patientportal.core.interfaces.presenters;

import com.draveno.patientportal.core.model.melvovel.MessageMainProjection;

public interface MessageAdapterPresenter extends AdapterPresenter {
    boolean isCcdaMessage();
    int getReceivedTextColor(MessageMainProjection messageProjection);
    int getTextStyle(MessageMainProjection messageProjection);
    int getAttachmentVisibility(boolean hasAttachment);
}
