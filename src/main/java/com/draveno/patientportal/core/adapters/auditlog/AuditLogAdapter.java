/*
 * Shows audit log entries in a RecyclerView and drives paging. The adapter keeps its own list,
 * which setData either replaces or extends. Binding the last row asks the page provider for
 * another page. Each row shows the user's name, the creation date, the event name and the event
 * data, with "None" in place of missing event values.
 */
package com.draveno.patientportal.core.adapters.auditlog;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.auditlog.viewholder.AuditLogViewHolder;
import com.draveno.patientportal.core.interfaces.PageProvider;
import com.draveno.patientportal.core.model.auditlog.PatientPortalAuditLog;

import java.util.ArrayList;
import java.util.List;

public class AuditLogAdapter extends RecyclerView.Adapter<AuditLogViewHolder> {

    /**
     * The adapter's own copy of the entries. The constructor copies the caller's list into it, so
     * later changes to that list do not alter the rows.
     */
    private List<PatientPortalAuditLog> mAuditLogs;
    private PageProvider mProvider;


    public AuditLogAdapter(List<PatientPortalAuditLog> logs, PageProvider provider) {
        mAuditLogs = new ArrayList<>(logs);
        mProvider = provider;
    }

    @Override
    public int getItemCount() {
        return mAuditLogs.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<PatientPortalAuditLog> logs, boolean isFromTop) {
        // True starts over with a fresh first page. False appends the next page after the rows
        // already held.
        if (isFromTop) {
            mAuditLogs.clear();
        }
        mAuditLogs.addAll(logs);
        // Refreshes every row, because the list may have been cleared as well as extended.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull AuditLogViewHolder holder, int position) {
        PatientPortalAuditLog auditLog = mAuditLogs.get(position);
        holder.getNameTextView().setText(auditLog.getUserFullName());
        holder.getTimeStampTextView().setText(auditLog.getDateCreated());
        String event;
        // A null event name shows the literal "None"; event data below follows the same rule.
        if (auditLog.getEventName() != null) {
            event = auditLog.getEventName();
        } else {
            event = "None";
        }
        holder.getActionTextView().setText(event);
        String contentText;
        if (auditLog.getEventData() != null) {
            contentText = auditLog.getEventData();
        } else {
            contentText = "None";
        }
        holder.getContentText().setText(contentText);
        // The message field always shows the none text, whatever the entry holds.
        holder.getMessageText().setText(R.string.none_text);

        // Reaching the last item requests the next page
        if (position == mAuditLogs.size() - 1) {
            // Fires whenever the last row binds, including a rebind after scrolling back. With 20
            // entries, binding position 19 triggers it. An empty list binds no rows and so
            // requests nothing.
            mProvider.onPageRefresh();
        }
    }

    @NonNull
    @Override
    public AuditLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_audit_log_item, parent, false);
        return new AuditLogViewHolder(view);
    }
}
