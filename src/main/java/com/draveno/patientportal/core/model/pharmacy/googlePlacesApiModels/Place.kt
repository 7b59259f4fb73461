package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Place(
    @Expose
    @SerializedName("place_id")
    var placeId: String,
    @Expose
    var geometry: Geometry? = null,
    @Expose
    var name: String,
    @Expose
    var vicinity: String? = null,
    @Expose
    @SerializedName("formatted_address")
    var formattedAddress: String? = null,
    @Expose
    @SerializedName("formatted_phone_number")
    var formattedPhoneNumber: String? = null,
    @Expose
    @SerializedName("address_components")
    var addressComponents: MutableList<AddressComponent>? = null,
    var selected: Boolean = false,
    var isHome: Boolean = false
) {
    /**
     * Only geometry appears; name, address and phone stay out of the string.
     */
    override fun toString(): String {
        return "Place(geometry=$geometry)"
    }
}
