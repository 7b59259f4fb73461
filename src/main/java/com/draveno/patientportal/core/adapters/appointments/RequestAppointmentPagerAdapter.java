/*
 * A steps-wizard pager whose pages must be BaseFragment instances, added in order through
 * addFragment.
 */
package com.draveno.patientportal.core.adapters.appointments;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.draveno.patientportal.core.adapters.StepsWizardAdapter;
import com.draveno.patientportal.core.fragments.BaseFragment;

public class RequestAppointmentPagerAdapter extends StepsWizardAdapter<BaseFragment> {

    public RequestAppointmentPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

}
