/*
 * Assigns a list presenter to the fragment's public field, filling the fragment without
 * constructing anything.
 */
package app.diagnosis;

import com.draveno.patientportal.features.dorvero.fragment.DorveRoListFragment;

import app.dorvero.DorveRoListContract;

public abstract class FragmentPresenterBinder {
    public static void bind(DorveRoListFragment fragment, DorveRoListContract presenter) {
        fragment.presenter = presenter;
    }
}
