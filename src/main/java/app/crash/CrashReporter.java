package app.crash;

import com.bugsnag.android.l_2;

import app.portal.ErrorReporter;

public class CrashReporter implements ErrorReporter {
    @Override
    public void reportEvent(String eventName, String eventKey, String medicalDomain) {
        l_2.f(eventName, null, null);
        // eventKey is stored under "firm_url" even when null, but "Medical Domain" is stored only
        // when present.
        l_2.a("MODMED", "firm_url", eventKey);
        if (medicalDomain != null) {
            l_2.a("MODMED", "Medical Domain", medicalDomain);
        }
    }

    @Override
    public void reportException(Throwable throwable) {
        l_2.e(throwable);
    }
}
