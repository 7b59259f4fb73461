/*
 * Sets AuditLogFragment's package-private service and session fields; each method only assigns its
 * argument to the matching field.
 */
package com.draveno.patientportal.features.options.auditlog.fragments;

import app.portal.AppPreferences;
import app.portal.PatientPortalApi;

public abstract class AuditLogFragmentFieldInjector {
  public static void injectService(AuditLogFragment auditLogFragment, PatientPortalApi portalApi) {
    auditLogFragment.service = portalApi;
  }

  public static void injectSession(AuditLogFragment auditLogFragment, AppPreferences session) {
    auditLogFragment.session = session;
  }
}
