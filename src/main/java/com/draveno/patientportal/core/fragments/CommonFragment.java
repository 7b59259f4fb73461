/*
 * Holds the two flags behind lazy loading: onLazyLoad runs only when the view has been created and
 * the fragment is marked user-visible, and tryLazyLoad is called from both events, so whichever
 * comes second triggers the load. Both flags reset when the view is destroyed, so each new view
 * loads again.
 */
package com.draveno.patientportal.core.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.draveno.patientportal.R;

import app.portal.AppPreferences;

public abstract class CommonFragment extends Fragment {
    protected AppPreferences progressHelper;
    protected boolean userVisible = false;
    protected boolean viewCreated = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The flag is set before tryLazyLoad so that a fragment already marked visible loads as
        // soon as its view exists.
        viewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        userVisible = false;
    }

    public AppPreferences getSessionDataSource() {
        return progressHelper;
    }

    protected void onFirstVisible() {

    }

    protected void onUserVisibilityChanged(boolean visible) {

    }

    protected void onLazyLoad(View view) {

    }

    /**
     * getView is passed as it is at call time; a subclass calling this again while both flags are
     * set triggers another load.
     */
    protected void tryLazyLoad() {
        if (userVisible && viewCreated) {
            onLazyLoad(getView());
        }
    }

    /**
     * Looks up R.id.progress in the whole activity, so the shared indicator is toggled; nothing
     * happens when detached or when the layout lacks that id.
     */
    public void setProgressVisible(boolean visible) {
        if (getActivity() != null) {
            View v = getActivity().findViewById(R.id.progress);
            if (v != null) {
                v.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
