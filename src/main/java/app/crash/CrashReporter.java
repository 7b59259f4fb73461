/*
 * Sends the user identity, firm URL metadata and exceptions to Bugsnag under the "MODMED" metadata
 * section.
 */
package app.crash;

import com.bugsnag.android.Bugsnag;

import app.portal.ErrorReporter;

public class CrashReporter implements ErrorReporter {
    @Override
    public void reportEvent(String eventName, String eventKey, String medicalDomain) {
        // Only the id slot of the Bugsnag user is filled, and email and name stay null.
        Bugsnag.setUser(eventName, null, null);
        Bugsnag.addMetadata("MODMED", "firm_url", eventKey);
        // A null domain skips this call, so any earlier value stays in place.
        if (medicalDomain != null) {
            Bugsnag.addMetadata("MODMED", "Medical Domain", medicalDomain);
        }
    }

    @Override
    public void reportException(Throwable throwable) {
        Bugsnag.notify(throwable);
    }
}
