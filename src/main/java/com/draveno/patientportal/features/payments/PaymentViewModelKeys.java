package com.draveno.patientportal.features.payments;

import dagger.internal.Preconditions;
import factories.Component;

public abstract class PaymentViewModelKeys implements Component {
   public static String getViewModelKey() {
      // The resolver's result is cast to String; any other type throws ClassCastException.
      return (String)Preconditions.checkNotNullFromProvides(PaymentViewModelNames.getViewModelName());
   }
}
