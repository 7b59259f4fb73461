/*
 * Holds one place as Gson reads it from Places API replies. The constructor fields use the older
 * web API's snake_case names, and the body fields follow the newer API. selected and isHome lack
 * @Expose, so a Gson set to skip unexposed fields never reads or writes them.
 */
package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only constructor fields count in equals, hashCode and copy; the body fields below do not.
 */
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
    @SerializedName(value = "address_components", alternate = ["addressComponents"])
    var addressComponents: MutableList<AddressComponent>? = null,
    var selected: Boolean = false,
    var isHome: Boolean = false
) {
    /**
     * A place as the Places API (New) nearby search writes it: these fields stay null in replies
     * of the older web API.
     */
    @Expose
    var id: String? = null
    @Expose
    var location: Location? = null
    @Expose
    var displayName: DisplayName? = null
    @Expose
    var shortFormattedAddress: String? = null
    @Expose
    var nationalPhoneNumber: String? = null

    /**
     * Prints geometry alone, so logs leave out the name, id and address.
     */
    override fun toString(): String {
        return "Place(geometry=$geometry)"
    }
}
