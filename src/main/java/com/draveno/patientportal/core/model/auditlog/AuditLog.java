/*
 * Wraps a list of PatientPortalAuditLog entries in a BaseMessage so that Gson can read them from
 * the "patientPortalAuditLogs" key.
 */
package com.draveno.patientportal.core.model.auditlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.draveno.patientportal.core.model.json.patientportal.BaseMessage;

import java.util.ArrayList;
import java.util.List;

public class AuditLog extends BaseMessage {

    /**
     * Starts as an empty list, so a reply without the key yields an empty list. The setter stores
     * the reference it is given, including null.
     */
    @Expose
    @SerializedName("patientPortalAuditLogs")
    private List<PatientPortalAuditLog> patientPortalAuditLogs = new ArrayList<>();

    public List<PatientPortalAuditLog> getPatientPortalAuditLogs() {
        return patientPortalAuditLogs;
    }

    public void setPatientPortalAuditLogs(List<PatientPortalAuditLog> patientPortalAuditLog) {
        this.patientPortalAuditLogs = patientPortalAuditLog;
    }

}
