/*
 * Nearby-search reply whose places list stays null when the JSON omits it.
 */
package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose

data class NearbySearchResponse(
    @Expose
    var places: List<Place>?
)
