/*
 * Stand-in for Google Places' PlaceSelectionListener (com.google.android.libraries.places.widget
 * .listener), which no registry serves in the version the app uses.
 */
package com.google.android.libraries.places.widget.listener;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

public interface PlaceSelectionListener {

    void onPlaceSelected(Place place);

    void onError(Status status);
}
