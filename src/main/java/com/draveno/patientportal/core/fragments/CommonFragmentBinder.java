/*
 * Static helper that stores the given preferences object in a fragment's progressHelper field.
 */
package com.draveno.patientportal.core.fragments;

import app.portal.AppPreferences;

public abstract class CommonFragmentBinder {

    public static void bindData(CommonFragment fragment, AppPreferences preferences)  {
        fragment.progressHelper = preferences;
    }
}
