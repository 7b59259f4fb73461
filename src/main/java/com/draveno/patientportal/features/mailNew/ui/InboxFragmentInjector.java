/*
 * Injects a given InboxFragment's members from the component.
 */
package com.draveno.patientportal.features.mailNew.ui;

public interface InboxFragmentInjector {
    void injectInboxFragment(InboxFragment inboxFragment);
}
