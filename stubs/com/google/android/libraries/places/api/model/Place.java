/*
 * Stand-in for Google Places' Place (com.google.android.libraries.places.api.model), which no
 * registry serves in the version the app uses: a picked place with the fields the app asks for.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

public final class Place {

    /**
     * Only six constants here. The Places SDK's Place.Field has many more, such as TYPES, RATING
     * and WEBSITE_URI, so a field name the SDK accepts may not compile against this stub.
     */
    public enum Field {
        ID,
        NAME,
        PHONE_NUMBER,
        ADDRESS_COMPONENTS,
        ADDRESS,
        LAT_LNG
    }

    private final String id;
    private final String name;
    private final String address;
    private final String phoneNumber;
    private final LatLng latLng;
    private final List<AddressComponent> addressComponents;

    private Place(Builder builder) {
        id = builder.id;
        name = builder.name;
        address = builder.address;
        phoneNumber = builder.phoneNumber;
        latLng = builder.latLng;
        addressComponents = builder.addressComponents == null ? null
                : Collections.unmodifiableList(builder.addressComponents);
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public List<AddressComponent> getAddressComponents() {
        return addressComponents;
    }

    public static final class Builder {
        private String id;
        private String name;
        private String address;
        private String phoneNumber;
        private LatLng latLng;
        private List<AddressComponent> addressComponents;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setLatLng(LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        public Builder setAddressComponents(List<AddressComponent> addressComponents) {
            this.addressComponents = addressComponents;
            return this;
        }

        public Place build() {
            return new Place(this);
        }
    }
}
