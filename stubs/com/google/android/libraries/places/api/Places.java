/*
 * Stand-in for Google Places' Places (com.google.android.libraries.places.api), which no registry
 * serves in the version the app uses (places 6.x no longer has AutocompleteSupportFragment). Keeps
 * the API key the app initialises it with; no outside service is called.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API key must not be empty");
        }
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized void deinitialize() {
        apiKey = null;
    }
}
