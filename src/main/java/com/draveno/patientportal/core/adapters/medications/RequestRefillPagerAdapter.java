/*
 * A StepsWizardAdapter typed to BaseFragment pages that adds no behavior of its own; the
 * FragmentManager and behavior flag pass straight to the base constructor.
 */
package com.draveno.patientportal.core.adapters.medications;

import androidx.fragment.app.FragmentManager;

import com.draveno.patientportal.core.adapters.StepsWizardAdapter;
import com.draveno.patientportal.core.fragments.BaseFragment;

public class RequestRefillPagerAdapter extends StepsWizardAdapter<BaseFragment> {
    public RequestRefillPagerAdapter(FragmentManager fm,
                                     int behavior) {
        super(fm, behavior);
    }
}
