/*
 * Injects the session into a receiver once, on its first broadcast, through the Hilt component for
 * the context. A volatile flag is checked both before and inside a lock, so later broadcasts skip
 * the lock and two threads never inject twice.
 */
package com.draveno.patientportal.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class SessionReceiverBase extends BroadcastReceiver {

    private final Object lock = new Object();
    private volatile boolean injected = false;

    @SuppressWarnings("unused")
    private final boolean flag = false;

    /**
     * Given the casts below, this works only when this object is a SessionExpirationReceiver and
     * the component implements SessionReceiverInjector.
     */
    protected void injectOnce(Context context) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    ((SessionReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectSessionExpirationReceiver((SessionExpirationReceiver) UnsafeCasts.unsafeCast(this));
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Subclasses call this before they use injected fields.
        injectOnce(context);
    }

}
