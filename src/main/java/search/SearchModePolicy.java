package search;

import app.portal.AppPreferences;

/**
 * Chooses how the pharmacy map is searched: the plain search view, whose text goes to the places
 * text search, or the Google Places autocomplete widget.
 */
public final class SearchModePolicy {

    /**
     * The practice feature that turns on the Places autocomplete widget.
     */
    public static final String PLACES_AUTOCOMPLETE_FEATURE = "pharmacyPlacesAutocomplete";

    private SearchModePolicy() {
    }

    public static boolean useSearchView(AppPreferences preferences) {
        return !preferences.isFeatureEnabled(PLACES_AUTOCOMPLETE_FEATURE);
    }
}
