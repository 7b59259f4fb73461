/*
 * Keeps the views of one mail list row so that binding code does not search the row layout again.
 * The constructor looks up the attachment, received, sender, subject and message views once by id,
 * and the getters return them.
 */
package com.draveno.patientportal.core.adapters.mail.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draveno.patientportal.R;

public class ListViewHolder extends RecyclerView.ViewHolder {
    /**
     * mView is the whole row passed to the constructor, the same view the base ViewHolder keeps as
     * itemView.
     */
    private View mAttachment, mView;
    private TextView mSender, mSubject, mMessage, mReceived;

    public ListViewHolder(View view) {
        super(view);
        this.mView = view;
        mAttachment = view.findViewById(R.id.attachment);
        mReceived = view.findViewById(R.id.received);
        mSender = view.findViewById(R.id.sender);
        mSubject = view.findViewById(R.id.subject);
        mMessage = view.findViewById(R.id.message);
    }

    public View getmAttachment() {
        return mAttachment;
    }

    public TextView getmMessage() {
        return mMessage;
    }

    public TextView getmReceived() {
        return mReceived;
    }

    public TextView getmSender() {
        return mSender;
    }

    public TextView getmSubject() {
        return mSubject;
    }

    public View getmView() {
        return mView;
    }
}
