/*
 * Maps a place-details reply in the older web API's format: a status, the single Place in result,
 * and optional html_attributions.
 */
package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PlaceDetailsResponse(
    @Expose
    var status: PlacesSearchStatus,
    @Expose
    var result: Place,
    @Expose
    @SerializedName("html_attributions")
    var htmlAttributions: MutableList<String>? = null
)
