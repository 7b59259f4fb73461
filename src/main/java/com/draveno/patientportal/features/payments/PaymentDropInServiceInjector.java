/*
 * Contract a component implements to fill a PaymentDropInService's fields.
 */
package com.draveno.patientportal.features.payments;

public interface PaymentDropInServiceInjector {
   void injectService(PaymentDropInService service);
}
