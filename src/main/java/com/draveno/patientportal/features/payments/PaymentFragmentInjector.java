/*
 * Contract a component implements to fill a PaymentFragment's fields.
 */
package com.draveno.patientportal.features.payments;

public interface PaymentFragmentInjector {
   void inject(PaymentFragment fragment);
}
