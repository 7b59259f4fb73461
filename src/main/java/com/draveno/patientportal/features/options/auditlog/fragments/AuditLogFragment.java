/*
 * Shows the patient's audit log as a swipe-refresh paginated list whose paging is driven by the
 * base class. This class supplies the page request, the empty-state image and text, the response
 * list field name and the adapter. Its service and session fields are filled by injection when the
 * fragment attaches.
 */
package com.draveno.patientportal.features.options.auditlog.fragments;

import android.content.Intent;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.auditlog.AuditLogAdapter;
import com.draveno.patientportal.core.enums.SortOrder;
import com.draveno.patientportal.core.model.auditlog.AuditLog;
import com.draveno.patientportal.core.model.auditlog.PatientPortalAuditLog;
import com.draveno.patientportal.core.model.json.patientportal.BaseMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.portal.AppPreferences;
import app.portal.PatientPortalApi;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AuditLogFragment
        extends Hilt_AuditLogFragment<AuditLogAdapter, PatientPortalAuditLog, AuditLog>{

    private AuditLog auditLog;
    private AuditLogAdapter adapter;
    /**
     * Package-private so AuditLogFragmentFieldInjector can set them. Both stay null until
     * injection runs on attach.
     */
    PatientPortalApi service;
    AppPreferences session;


    @Override
    protected Intent getIntentForItem(int position) {
        return null;
    }

    @Override
    protected int getEmptyImageResId() {
        return R.drawable.visits_blank;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.no_audit_log;
    }

    @Override
    protected int getRequestCode() {
        return 0;
    }

    @Override
    protected void loadPage(Integer page) {
        // A null page means there is nothing to load, so no request starts and the progress
        // indicator is left as it is.
        if (page == null) {
            return;
        }
        setProgressVisible(true);
        // Sends the page number as a string, newest first, with 25 entries per page; for page 2
        // the call is verifyIdentity(patientId, "2", SortOrder.DESC.getValue(), "25"). The request
        // runs on the io scheduler and results arrive on the main thread.
        service.verifyIdentity(session.getPatientId(), String.valueOf(page),
                SortOrder.DESC.getValue(), String.valueOf(25))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(createPageObserver());
    }

    @Override
    protected String getListFieldName() {
        return "getPatientPortalAuditLogs";
    }

    @Override
    protected void onPageLoaded(List list, boolean pageLoaded) {
        adapter.setData(list, pageLoaded);
    }


    @Override
    protected AuditLog getCurrentMessage() {
        return auditLog;
    }

    @Override
    protected AuditLogAdapter createAdapter() {
        // The reference is kept so onPageLoaded feeds this same adapter; items comes from the base
        // class.
        adapter = new AuditLogAdapter(items, this);
        return adapter;
    }

    @Override
    protected void onFirstPageReplaced(BaseMessage item) {
        if (auditLog == null) {
            auditLog = new AuditLog();
        }
        this.auditLog = (AuditLog) item;
    }

}
