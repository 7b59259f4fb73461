/*
 * Gives the fully qualified class name of the check-in payment view model as a constant.
 */
package com.draveno.patientportal.features.payments;

public abstract class PaymentViewModelNames {
   public static String getViewModelName() {
      return "com.draveno.patientportal.features.payments.OnlineCheckInPaymentViewModel";
   }
}
