/*
 * Injects AuditLogActivity's dependencies through its Hilt component when the activity's context
 * becomes available, through a listener registered in the constructor. The injected flag keeps
 * repeated injectMembers calls from injecting twice.
 */
package com.draveno.patientportal.features.options.auditlog.activities;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import auditloginjection.AuditLogActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class AuditLogBaseActivity extends BaseActivity {
    /* package */ AuditLogBaseActivity() {
        super();
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    private boolean injected = false;

    @Override
    protected void injectMembers() {
        if (!injected) {
            // Set before injecting. The cast below to AuditLogActivity means any other subclass of
            // this class fails with a ClassCastException.
            injected = true;
            ((AuditLogActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((AuditLogActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
