package com.draveno.patientportal.core.adapters.appointments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.draveno.patientportal.features.appointments.fragments.AppointmentsListFragment;
import com.draveno.patientportal.features.appointments.interfaces.listener.ParentFragmentListener;

import java.util.ArrayList;
import java.util.List;

public class AppointmentsListPageAdapter<F extends Fragment> extends FragmentPagerAdapter {
    /**
     * fragments and titles are parallel lists: the title at an index belongs to the fragment at
     * the same index.
     */
    private List<F> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ParentFragmentListener listener;

    public AppointmentsListPageAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public F getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Adds a new Fragment for the Page.
     *
     * @param fragment to be displayed.
     * @param title    title of the page.
     */
    public void addFragment(F fragment, String title) {
        // Both lists grow together so getPageTitle stays aligned with getItem.
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Adds a listener for the first tab.
     *
     * @param listener reference.
     */
    public void addListener(ParentFragmentListener listener) {
        // Targets the fragment at index 0, so at least one fragment must be added first.
        addListener(listener, 0);
    }

    /**
     * Adds a listener for the specified position tab.
     *
     * @param listener reference.
     * @param position selected.
     */
    public void addListener(ParentFragmentListener listener, int position) {
        this.listener = listener;
        F f = getItem(position);

        // Only an AppointmentsListFragment of type 4 receives the listener; any other fragment
        // makes onViewAllAppointments run at once, so listener must not be null then.
        if (f instanceof AppointmentsListFragment &&
                ((AppointmentsListFragment) f).getAppointmentType() == 4) {
            ((AppointmentsListFragment) f).setParentListener(listener);
        } else {
            listener.onViewAllAppointments();
        }
    }

    /**
     * Removes the listener.
     */
    public void removeListener() {
        listener = null;
    }
}
