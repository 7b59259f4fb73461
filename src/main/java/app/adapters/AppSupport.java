/*
 * Adapts app-wide helpers to StringPolicy: URL checks through Android's WEB_URL pattern and the
 * base-URL validator, preference-backed comparisons, and version text. Methods that need a Context
 * take it from the application singleton, and both version getters fall back to a fixed label when
 * that context is null.
 */
package app.adapters;

import android.content.Context;
import android.util.Patterns;

import com.draveno.patientportal.EMAApplication;
import com.draveno.patientportal.core.UrlValidation;
import com.draveno.patientportal.core.utils.MiscUtils;
import com.draveno.patientportal.core.utils.PreferenceUtils;

import app.api.ApiHostManager;
import app.rules.StringPolicy;

public class AppSupport implements StringPolicy {
    @Override
    public boolean matchesPrefix(String value, String prefix) {
        return PreferenceUtils.setContainsIgnoreCase(EMAApplication.getAppContext(), value, prefix);
    }

    @Override
    public boolean isBlank(String value) {
        // True when the value starts with the lowercase text http; the test is case-sensitive, and
        // a null value throws NullPointerException.
        return value.startsWith("http");
    }

    @Override
    public boolean matchesSuffix(String value, String suffix) {
        return PreferenceUtils.isVersionAtLeast(value, suffix);
    }

    @Override
    public boolean isEmpty(String value) {
        // Both tests must pass; because && short-circuits, the value is normalized and checked as
        // a base URL only after it fully matches WEB_URL.
        return Patterns.WEB_URL.matcher(value).matches()
            && UrlValidation.Companion.isValidBaseUrl(ApiHostManager.normalizeUrl(value));
    }

    @Override
    public String getVersionText() {
        Context context = EMAApplication.getAppContext();
        return (context != null) ? MiscUtils.getVersionString(context) : "Unknown Version";
    }

    @Override
    public String getSuffix() {
        Context context = EMAApplication.getAppContext();
        // Same fallback as getVersionText, with a distinct label.
        return (context != null) ? MiscUtils.getVersionName(context) : "Unknown Version Number";
    }

    @Override
    public boolean isNumeric(String s) {
        return PreferenceUtils.isValidUrl(s);
    }
}
