package com.draveno.patientportal.features.labandtestsresults;

import app.education.ItemsContract;

/**
 * Sets the injected fields of {@link SimpleListActivity}.
 */
public abstract class SimpleListActivityMembersInjector {
    public static void injectPresenter(SimpleListActivity instance, ItemsContract presenter) {
        instance.presenter = presenter;
    }
}
