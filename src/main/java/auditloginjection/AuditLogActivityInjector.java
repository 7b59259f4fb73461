package auditloginjection;

import com.draveno.patientportal.features.options.auditlog.activities.AuditLogActivity;

/**
 * Component contract that fills the injected fields of AuditLogActivity.
 */
public interface AuditLogActivityInjector {
    void inject(AuditLogActivity auditLogActivity);
}
