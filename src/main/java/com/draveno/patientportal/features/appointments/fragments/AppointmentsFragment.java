/*
 * Hosts the appointments tab screen. It holds a ViewPager of list pages, a TabLayout bound to that
 * pager, and a filter menu item. Which pages exist depends on stored settings. Child list pages
 * call back through ParentFragmentListener to show or hide the filter item and to register the
 * RefreshListener that a filter tap should reach. The adapter resumes only the current page, so
 * the child that registered last is normally the visible one. The pager listener is added in
 * onCreateView, removed in onPause and added again in onResume.
 */
package com.draveno.patientportal.features.appointments.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.activities.BaseActivity;
import com.draveno.patientportal.core.adapters.appointments.AppointmentsListPageAdapter;
import com.draveno.patientportal.features.appointments.interfaces.listener.ParentFragmentListener;
import com.draveno.patientportal.features.visits.fragments.VideoVisitFragment;

import appointments.RefreshListener;
import app.portal.AppPreferences;

public class AppointmentsFragment extends Hilt_AppointmentsFragment implements ParentFragmentListener, ViewPager.OnPageChangeListener {

    /**
     * Read in onCreateView to decide which tabs exist, so it must be set before the view is
     * created.
     */
    AppPreferences settings;

    private MenuItem filterMenuItem;
    private ViewPager viewPager;
    private AppointmentsListPageAdapter pageAdapter;

    /**
     * Target of the filter menu item. A child sets it in onAppointmentSelected and clears it in
     * onRescheduleAppointment, so a filter tap with no registered child does nothing.
     */
    private RefreshListener filterListener;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        filterMenuItem = menu.findItem(R.id.filter);
        // Stays hidden until a child reports, through onBookAppointment, that it has visits to
        // filter.
        filterMenuItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointments_main, container, false);
        if (getActivity() instanceof BaseActivity) {

            final TabLayout tabLayout = view.findViewById(R.id.appointment_tabs);

            viewPager = view.findViewById(R.id.appointment_pager);

            // With this behavior only the selected page is moved to resumed and the others stop at
            // started, so each list page's onResume and onPause follow tab visibility.
            pageAdapter = new AppointmentsListPageAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

            Fragment virtualAppointmentFragment = AppointmentsListFragment.newInstance();

            Bundle virtualBundle = new Bundle();
            virtualBundle.putInt("appointment_type", 3);
            virtualAppointmentFragment.setArguments(virtualBundle);

            Fragment pastAppointmentFragment = AppointmentsListFragment.newInstance();

            Bundle pastBundle = new Bundle();
            pastBundle.putInt("appointment_type", 4);
            pastAppointmentFragment.setArguments(pastBundle);
            // Tabs are added in a fixed order and only when their condition holds, so positions
            // shift. For example, with fingerprint off, registered true and telemedicine off,
            // Upcoming is position 0 and Past is position 1.
            if(settings.getFingerprintEnabled()){
                VideoVisitFragment videoVisitFragment = new VideoVisitFragment();
                pageAdapter.addFragment(videoVisitFragment, "Video Visit");
            }

            if(settings.isRegistered()) {
                Fragment upcomingAppointmentFragment = AppointmentsListFragment.newInstance();
                Bundle upcomingBundle = new Bundle();
                upcomingBundle.putInt("appointment_type", 1);
                upcomingAppointmentFragment.setArguments(upcomingBundle);
                pageAdapter.addFragment(upcomingAppointmentFragment, "Upcoming");

            }

            if(settings.getMyInfo() != null && settings.getMyInfo().getFirm().getTelemedicineEnabled()){
                pageAdapter.addFragment(virtualAppointmentFragment, "Virtual");
            }
                // Past is added with no condition, so the pager always has at least one page.
                pageAdapter.addFragment(pastAppointmentFragment, "Past");

            viewPager.setAdapter(pageAdapter);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.addOnPageChangeListener(this);
            setProgressVisible(true);
        }
        setHasOptionsMenu(true);
        return view;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the filter item is handled here; any other item falls through to the superclass.
        if (item.getItemId() == filterMenuItem.getItemId()) {
            if (filterListener != null) {
                filterListener.onRefresh2();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        pageAdapter.addListener(this, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        // Both listeners are detached so the adapter and pager do not call into this fragment
        // while it is paused.
        pageAdapter.removeListener();
        viewPager.removeOnPageChangeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageAdapter.addListener(this);
        // Removing first keeps the listener from being registered twice, since onCreateView
        // already added it before the first onResume.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onBookAppointment() {
        if (filterMenuItem != null) {
            filterMenuItem.setVisible(true);
        }
    }

    @Override
    public void onViewAllAppointments() {
        if (filterMenuItem != null) {
            filterMenuItem.setVisible(false);
        }
    }

    @Override
    public void onAppointmentSelected(RefreshListener listener) {
        this.filterListener = listener;
    }

    @Override
    public void onRescheduleAppointment() {
        filterListener = null;
    }


}
