/*
 * Static setter that writes the injected PushRegistrar into a package-level field of a
 * HomePortalActivity.
 */
package com.draveno.patientportal;

import com.draveno.patientportal.core.push.PushRegistrar;

/**
 * Sets injected fields of {@link HomePortalActivity}.
 */
public abstract class HomePortalActivityFieldInjector {

    public static void injectPushService(HomePortalActivity activity, PushRegistrar gcmInstanceIdHelper) {
        activity.gcmInstanceIdHelper = gcmInstanceIdHelper;
    }
}
