/*
 * Supplies the payment view model's key string, failing at once if the name source returns null
 * instead of passing null on.
 */
package com.draveno.patientportal.features.payments;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class PaymentViewModelKeys implements Factory {
   public static String getViewModelKey() {
      return (String)Preconditions.checkNotNullFromProvides(PaymentViewModelNames.getViewModelName());
   }
}
