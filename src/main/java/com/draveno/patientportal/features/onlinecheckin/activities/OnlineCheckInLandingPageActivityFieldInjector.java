package com.draveno.patientportal.features.onlinecheckin.activities;

import checkin.OnlineCheckInPresenter;

public abstract class OnlineCheckInLandingPageActivityFieldInjector {
    /**
     * This assigns the field directly, so presenter must stay accessible from this package.
     */
    public static void injectPresenter(OnlineCheckInLandingPageActivity target, OnlineCheckInPresenter presenter) {
        target.presenter = presenter;
    }
}
