/*
 * Implemented by the component that SessionReceiverBase casts to when it injects.
 */
package com.draveno.patientportal.core;

public interface SessionReceiverInjector
{
    void injectSessionExpirationReceiver(SessionExpirationReceiver unsafeInjectedReceiver);
}
