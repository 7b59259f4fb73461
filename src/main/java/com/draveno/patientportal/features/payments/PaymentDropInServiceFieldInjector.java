/*
 * Copies the portal API client into the service's patientApi field, which must be reachable from
 * this package.
 */
package com.draveno.patientportal.features.payments;

import app.portal.PatientPortalApi;

public abstract class PaymentDropInServiceFieldInjector {
   public static void injectService(PaymentDropInService instance, PatientPortalApi patientPortalApi) {
      instance.patientApi = patientPortalApi;
   }
}
