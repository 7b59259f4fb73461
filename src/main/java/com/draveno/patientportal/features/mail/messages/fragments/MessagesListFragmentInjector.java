package com.draveno.patientportal.features.mail.messages.fragments;

/**
 * Component contract that fills the injected fields of MessagesListFragment.
 */
public interface MessagesListFragmentInjector {
    void injectMessagesListFragment(MessagesListFragment messagesListFragment);
}
