/*
 * Null-tolerant string and Boolean helpers behind StringProvider.
 */
package app.adapters;

import android.text.TextUtils;

import com.draveno.patientportal.core.utils.MiscUtils;

import app.rules.StringProvider;

public class TextHelperAdapter implements StringProvider {
    @Override
    public String transform(String value) {
        return MiscUtils.nullToEmpty(value);
    }

    @Override
    public boolean toPrimitive(Boolean b) {
        // A null Boolean counts as false instead of throwing on unboxing.
        return (b != null) && b;
    }

    @Override
    public boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    @Override
    public String getString(String value, String defaultValue) {
        // Only null is replaced; an empty string is returned as it is.
        return value == null ? defaultValue : value;
    }
}
