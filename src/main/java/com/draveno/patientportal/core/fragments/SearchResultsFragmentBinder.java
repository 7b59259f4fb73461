package com.draveno.patientportal.core.fragments;

import presenters.SearchPresenter;

/**
 * Binds the search presenter into a {@link SearchAndResultsFragment}.
 */
public abstract class SearchResultsFragmentBinder {

    public static void bindSearchState(SearchAndResultsFragment fragment, SearchPresenter presenter) {
        // Replaces any presenter already set on the fragment.
        fragment.presenter = presenter;
    }

}
