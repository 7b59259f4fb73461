/*
 * Builds the visits screen as a ViewPager2 with tabs. The session's first-launch and fingerprint
 * flags choose which string resource ids go into the tab list. That one list drives both the pager
 * adapter, which turns each id into a child fragment, and the tab titles, so page and title always
 * line up by position. When only the video tab is present, the tab strip is hidden and the
 * activity title is replaced.
 */
package com.draveno.patientportal.features.visits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.draveno.patientportal.R;
import com.draveno.patientportal.features.visits.fragments.EVisitsFragment;
import com.draveno.patientportal.features.visits.fragments.VideoVisitFragment;

import java.util.ArrayList;
import java.util.List;

public class VisitsParentFragment extends Hilt_VisitsParentFragment {

    private static class VisitsPagerAdapter extends FragmentStateAdapter {

        /**
         * Holds string resource ids in page order; the same list object that supplies the tab
         * titles.
         */
        private final List<Integer> viewPagerItems;

        VisitsPagerAdapter(Fragment fragment, List<Integer> items) {
            super(fragment);
            viewPagerItems = items;
        }

        @Override
        public Fragment createFragment(int position) {
            // get returns an Integer, and comparing it with an int unboxes it, so == compares
            // values, not references.
            if (viewPagerItems.get(position) == R.string.video_visit) {
                return new VideoVisitFragment();
            } else if (viewPagerItems.get(position) == R.string.open_evisits) {
                return EVisitsFragment.newInstance(true, "open_evisits");
            } else {
                // Any id that matches neither of the branches above, closed_evisits included,
                // lands here and gives the closed list.
                return EVisitsFragment.newInstance(false, "closed_evisits");
            }
        }

        @Override
        public int getItemCount() {
            return viewPagerItems.size();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain visits_view_pager and visits_tabs, or the findViewById results
        // below are null.
        View view = inflater.inflate(R.layout.fragment_parent_viewpager, container, false);
        ViewPager2 viewPager = view.findViewById(R.id.visits_view_pager);
        TabLayout tabLayout = view.findViewById(R.id.visits_tabs);

        List<Integer> tabs = new ArrayList<>();
        // Example: first launch with fingerprint off gives [open_evisits, closed_evisits]; page 1
        // then takes the else branch in createFragment.
        if (getSessionDataSource().isFirstLaunch()) {
            if (getSessionDataSource().getFingerprintEnabled()) {
                tabs.add(R.string.video_visit);
                tabs.add(R.string.open_evisits);
                tabs.add(R.string.closed_evisits);
            } else {
                tabs.add(R.string.open_evisits);
                tabs.add(R.string.closed_evisits);
            }
        } else {
            // Not first launch: a single video page, so the tab strip adds nothing and is hidden.
            tabs.add(R.string.video_visit);
            // With no activity, the tab strip stays visible and the title is unchanged.
            if (getActivity() != null) {
                tabLayout.setVisibility(View.GONE);
                getActivity().setTitle(R.string.video_visit_title);
            }
        }
        viewPager.setAdapter(new VisitsPagerAdapter(this, tabs));

        // TabLayoutMediator.attach needs the pager's adapter already set, so this line must stay
        // after setAdapter.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> bindTabTitle(tabs, tab, position)).attach();

        return view;
    }

    /**
     * Resolves the title by position from the same list the adapter uses; setText with an int
     * treats it as a string resource id.
     */
    private static void bindTabTitle(List<Integer> tabs, TabLayout.Tab tab, int position) {
        tab.setText(tabs.get(position));
    }
}
