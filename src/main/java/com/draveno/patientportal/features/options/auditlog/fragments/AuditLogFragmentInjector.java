/*
 * Hilt_AuditLogFragment casts its component to this type to inject AuditLogFragment.
 */
package com.draveno.patientportal.features.options.auditlog.fragments;

public interface AuditLogFragmentInjector {
  void inject(AuditLogFragment auditLogFragment);
}
