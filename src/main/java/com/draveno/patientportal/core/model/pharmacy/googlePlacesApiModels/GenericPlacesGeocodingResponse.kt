/*
 * Gson model of a Places search reply: a status, a nullable list of places, and html_attributions
 * mapped to htmlAttributions.
 */
package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GenericPlacesGeocodingResponse (
        @Expose var status: PlacesSearchStatus,
        @Expose var results: List<Place>?,
        @SerializedName("html_attributions") @Expose var htmlAttributions: List<String>?
) {
    /**
     * Lists all three fields under the PlacesTextSearchResponse label.
     */
    override fun toString(): String {
        return "PlacesTextSearchResponse(status=$status, results=$results, htmlAttributions=$htmlAttributions)"
    }
}
