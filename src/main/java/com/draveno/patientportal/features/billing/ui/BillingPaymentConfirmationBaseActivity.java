/*
 * Injects the billing payment confirmation activity's dependencies once, when a context becomes
 * available. The constructor's context-available listener calls injectMembers during onCreate.
 * injectMembers takes the component from this instance and passes it, cast to
 * BillingPaymentConfirmationActivity, to BillingPaymentConfirmationActivityInjector.
 */
package com.draveno.patientportal.features.billing.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for activity injection.
 */
public abstract class BillingPaymentConfirmationBaseActivity extends BaseActivity {
    private boolean injected = false;

    BillingPaymentConfirmationBaseActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BillingPaymentConfirmationBaseActivity.this.injectMembers();
            }
        });
    }

    @Override
    protected void injectMembers() {
        // Inject only once
        if (!injected) {
            // The flag is set before the call, so the injector runs at most once per instance, and
            // a subclass of another type fails the cast.
            injected = true;
            ((BillingPaymentConfirmationActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBillingPaymentConfirmationActivity((BillingPaymentConfirmationActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
