package com.draveno.patientportal.core.fragments;

/**
 * Use this interface to bridge communication of fragment attach events.
 */
public interface FragmentAttachListener {

    /**
     * Called when a fragment is attached and provided to the interface implementers.
     *
     * @param fragment The <code>BaseFragment</code> being attached.
     */
    void onFragmentAttached(BaseFragment fragment);

}
