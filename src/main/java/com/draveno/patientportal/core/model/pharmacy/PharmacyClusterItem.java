/*
 * Map-clustering item for the android-maps-utils library. getPosition, getTitle and getSnippet
 * feed the ClusterItem interface, while the Google Place id, a later-attached Place detail, a
 * phone number and a home flag ride along. Equality and hashing use only googlePlaceId, so items
 * with the same id match whatever their position or title, and all items with a null id equal one
 * another.
 */
package com.draveno.patientportal.core.model.pharmacy;

import com.google.android.gms.maps.model.LatLng;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.Place;

import com.google.maps.android.clustering.ClusterItem;

public class PharmacyClusterItem implements ClusterItem {
    private final LatLng position;
    private String title;
    private String snippet;
    /**
     * Has no setter, so hashCode stays fixed after construction and the item keeps its slot in
     * hash-based collections.
     */
    private String googlePlaceId;
    /**
     * Null until setGooglePlaceDetail is called; the constructor never fills it.
     */
    private Place googlePlaceDetail;
    private String telephoneNumber;
    private boolean isHome;

    public PharmacyClusterItem(LatLng position, String title, String
            snippet, String googlePlaceId, String phoneNumber) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        this.googlePlaceId = googlePlaceId;
        if (phoneNumber != null) {
            telephoneNumber = phoneNumber;
        }
    }

    public Place getGooglePlaceDetail() {
        return googlePlaceDetail;
    }

    public void setGooglePlaceDetail(Place googlePlaceDetail) {
        this.googlePlaceDetail = googlePlaceDetail;
    }

    public String getGooglePlaceId() {
        return this.googlePlaceId;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String phoneNumber) {
        telephoneNumber = phoneNumber;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    /**
     * Hashes only googlePlaceId to match equals: a null id gives 31 * 1 + 0 = 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((googlePlaceId == null) ? 0 : googlePlaceId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PharmacyClusterItem) {
            String otherId = ((PharmacyClusterItem) obj).getGooglePlaceId();
            return (googlePlaceId == null) ? otherId == null : googlePlaceId.equals(otherId);
        } else {
            return false;
        }
    }
}
