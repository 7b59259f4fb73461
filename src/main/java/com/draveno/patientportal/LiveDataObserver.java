/*
 * Abstract service-level component base that joins service component types with
 * PaymentDropInServiceInjector; it declares no members.
 */
package com.draveno.patientportal;

import com.draveno.patientportal.features.payments.PaymentDropInServiceInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class LiveDataObserver implements serviceinjection.ServiceComponent, PaymentDropInServiceInjector, ServiceComponent, GeneratedComponent {
}
