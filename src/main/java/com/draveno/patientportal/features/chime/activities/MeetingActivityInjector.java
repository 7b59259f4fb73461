/*
 * The generated component implements this to fill a MeetingActivity's injected members.
 */
package com.draveno.patientportal.features.chime.activities;

public interface MeetingActivityInjector {

    void injectMeetingActivity(MeetingActivity activity);
}
