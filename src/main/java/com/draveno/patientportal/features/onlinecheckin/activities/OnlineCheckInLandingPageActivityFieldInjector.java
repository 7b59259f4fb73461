/*
 * Assigns a TaskItemsView to an OnlineCheckInLandingPageActivity's presenter field and overwrites
 * any value already there.
 */
package com.draveno.patientportal.features.onlinecheckin.activities;

import app.checkin.TaskItemsView;

public abstract class OnlineCheckInLandingPageActivityFieldInjector {
    public static void injectPresenter(OnlineCheckInLandingPageActivity target, TaskItemsView presenter) {
        target.presenter = presenter;
    }
}
