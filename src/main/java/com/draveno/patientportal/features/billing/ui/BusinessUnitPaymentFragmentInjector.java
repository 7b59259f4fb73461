/*
 * Callback a component implements to inject a BusinessUnitPaymentFragment's members.
 */
package com.draveno.patientportal.features.billing.ui;

public interface BusinessUnitPaymentFragmentInjector {
  void injectBusinessUnitPaymentFragment(BusinessUnitPaymentFragment businessUnitPaymentFragment);
}
