/*
 * Looks up the five text views of an audit log card once, when the holder is created. It exposes
 * them through getters so the adapter can fill them on each bind without repeating findViewById.
 */
package com.draveno.patientportal.core.adapters.auditlog.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draveno.patientportal.R;

/**
 * Class that handles AuditLog view items for the recycler view
 */
public class AuditLogViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each view comes from the card layout by id and stays the same for the holder's lifetime.
     */
    private TextView nameTextView;
    private TextView actionTextView;
    private TextView timeStampTextView;
    private TextView contentText;
    private TextView messageText;


    public AuditLogViewHolder(View itemView) {
        super(itemView);
        nameTextView = itemView.findViewById(R.id.name_text);
        actionTextView = itemView.findViewById(R.id.action_text);
        // The timestamp getter returns the view with the date_text id.
        timeStampTextView = itemView.findViewById(R.id.date_text);
        contentText = itemView.findViewById(R.id.content_text);
        messageText = itemView.findViewById(R.id.message_text);
    }

    public TextView getActionTextView() {
        return actionTextView;
    }

    public TextView getContentText() {
        return contentText;
    }

    public TextView getMessageText() {
        return messageText;
    }

    public TextView getNameTextView() {
        return nameTextView;
    }

    public TextView getTimeStampTextView() {
        return timeStampTextView;
    }
}
