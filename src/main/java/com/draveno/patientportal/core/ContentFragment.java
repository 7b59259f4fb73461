package com.draveno.patientportal.core;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Logs the fragments each activity shows, as EMAApplication logs the activities.
 */
public class ContentFragment extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        Log.d("APPatientDebug", "onFragmentResumed " + f.getClass().getSimpleName());
    }
}
