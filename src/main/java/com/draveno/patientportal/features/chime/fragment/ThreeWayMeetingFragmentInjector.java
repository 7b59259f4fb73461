/*
 * The generated component implements this to fill a ThreeWayMeetingFragment's injected members.
 */
package com.draveno.patientportal.features.chime.fragment;

public interface ThreeWayMeetingFragmentInjector {

    void injectThreeWayMeetingFragment(ThreeWayMeetingFragment fragment);
}
