package com.draveno.patientportal.core.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StepsWizardAdapter<T extends Fragment> extends FragmentPagerAdapter {

    /**
     * Step order is list order; the pager shows steps by index.
     */
    protected List<T> stepsFragment = new ArrayList<>();

    public StepsWizardAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);

    }

    /**
     * Adds a new Fragment into the Steps Wizard.
     *
     * @param step     Fragment.
     * @param position position in the set.
     */
    public void addFragment(T step, int position) {
        // Inserting shifts later steps one place on; position must be between 0 and the current
        // count.
        stepsFragment.add(position, step);
        // The pager is told the count changed so it picks up the new step.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stepsFragment.size();
    }

    @Override
    public Fragment getItem(int i) {
        return stepsFragment.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Keyed by step, not by index, so cached fragments follow their step when indices shift.
        return System.identityHashCode(stepsFragment.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = stepsFragment.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    /**
     * Removes Fragment position in the set.
     *
     * @param position position in the set.
     */
    public void removeFragment(int position) {
        // Later steps move back one place; position must be an existing index.
        stepsFragment.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Adds a new Fragment into the Steps Wizard.
     * Position is set based in the order that are added.
     *
     * @param step Fragment.
     */
    public void addFragment(T step) {
        stepsFragment.add(step);
        notifyDataSetChanged();
    }
}
