package com.draveno.patientportal.core.adapters.mail.viewholder;

import android.view.View;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter;
import com.draveno.patientportal.core.interfaces.presenters.MessageAdapterPresenter;
import com.draveno.patientportal.core.model.melvovel.MessageUIDataContainer;

import rb.MessageListListener;

public class MessagesListViewHolder extends ViewHolderRecyclerListNew<MessageUIDataContainer> {

    private final View view;
    private final View attachmentView;
    private final TextView receivedText;
    private final TextView senderText;
    private final TextView subjectText;
    private final TextView messageText;

    /**
     * Initialize the references to our view items.
     * @param view item view from our layout file
     */
    public MessagesListViewHolder(View view) {
        super(view);
        this.view = view;
        this.attachmentView = view.findViewById(R.id.attachment);
        this.receivedText = view.findViewById(R.id.received);
        this.senderText = view.findViewById(R.id.sender);
        this.subjectText = view.findViewById(R.id.subject);
        this.messageText = view.findViewById(R.id.message);
    }

    /**
     * This method sets all the values for the viewholder. A click is forwarded to the
     * listener either as a ccda message click or as a regular message click.
     * @param position   position of the viewholder in the recycler view.
     * @param item       message data to be set
     * @param listener   receives click and bind events, may be null.
     * @param presenter information about message list.
     */
    @Override
    public void bindViewWithDataAndPresenter(int position, MessageUIDataContainer item, RecyclerListAdapterListener listener, AdapterPresenter presenter) {
        // Any other presenter type binds nothing, so a recycled row keeps the texts, styles and
        // click listener from its previous bind.
        if (presenter instanceof MessageAdapterPresenter) {
            MessageAdapterPresenter messageListPresenter = (MessageAdapterPresenter) presenter;
            attachmentView.setVisibility(messageListPresenter.getAttachmentVisibility(item.getHasAttachments()));
            receivedText.setTypeface(null, messageListPresenter.getTextStyle(item.getMessageProjection()));
            receivedText.setTextColor(messageListPresenter.getReceivedTextColor(item.getMessageProjection()));
            senderText.setTypeface(null, messageListPresenter.getTextStyle(item.getMessageProjection()));
            senderText.setText(item.getRecipients());
            subjectText.setTypeface(null, messageListPresenter.getTextStyle(item.getMessageProjection()));
            receivedText.setText(item.getDateReceived());
            subjectText.setText(item.getSubject());
            messageText.setText(item.getMessageBody());

            // The click lambda captures this bind's position and listener, and each rebind
            // replaces it, so a recycled row never reports a stale position.
            view.setOnClickListener(view2 -> {
                // A non-null listener must be a MessageListListener, or the cast throws
                // ClassCastException.
                if (listener != null) {
                    // The ccda choice comes from the presenter, not the item, so every row in one
                    // list takes the same click path.
                    if (messageListPresenter.isCcdaMessage()) {
                        ((MessageListListener) listener).onCcdaMessageClicked(position);
                    } else {
                        ((MessageListListener) listener).onMessageClicked(position);
                    }
                }
            });

            // Sent on every bind, including rebinds of the same position.
            if (listener != null) {
                ((MessageListListener) listener).onItemBound(position);
            }
        }
    }
}
