package vb;

import android.graphics.Typeface;
import android.view.View;

import com.draveno.patientportal.core.interfaces.presenters.MessageAdapterPresenter;
import com.draveno.patientportal.core.model.melvovel.MessageMainProjection;

/**
 * Styles the rows of one message box: unread messages are bold in the unread colour, read ones
 * plain in the read colour, and every row of the sent-CCDA box (type 3) opens as a CCDA message.
 */
public class MessageAdapterPresenterImpl implements MessageAdapterPresenter {

    private final int inboxType;
    private final int readTextColor;
    private final int unreadTextColor;

    public MessageAdapterPresenterImpl(int inboxType, int readTextColor, int unreadTextColor) {
        this.inboxType = inboxType;
        this.readTextColor = readTextColor;
        this.unreadTextColor = unreadTextColor;
    }

    @Override
    public boolean isCcdaMessage() {
        return inboxType == 3;
    }

    @Override
    public int getReceivedTextColor(MessageMainProjection messageProjection) {
        return isRead(messageProjection) ? readTextColor : unreadTextColor;
    }

    @Override
    public int getTextStyle(MessageMainProjection messageProjection) {
        return isRead(messageProjection) ? Typeface.NORMAL : Typeface.BOLD;
    }

    @Override
    public int getAttachmentVisibility(boolean hasAttachment) {
        return hasAttachment ? View.VISIBLE : View.GONE;
    }

    /**
     * A message without a projection or recipient flags (sent and CCDA messages) counts as read.
     */
    private boolean isRead(MessageMainProjection messageProjection) {
        return messageProjection == null || messageProjection.getCurrentRecipientFlags() == null
                || messageProjection.getCurrentRecipientFlags().isMessageRead();
    }
}
