/*
 * Geocoding reply: a status, plus results that stay null when the JSON lacks them.
 */
package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose

data class GeocodeApiResponse(
    @Expose
    var status: GeocodeResponseStatus,
    @Expose
    var results: List<GeocodePlace>?
)
