package com.draveno.patientportal;

import com.draveno.patientportal.features.payments.PaymentDropInServiceInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import paymentspresenter.IPaymentsPresenterInjector;

/**
 * Holds no code despite its name; it only combines the listed injector interfaces.
 */
public abstract class LiveDataObserver implements IPaymentsPresenterInjector, PaymentDropInServiceInjector, ServiceComponent, GeneratedComponent {
}
