/*
 * Coordinate pair read from the JSON keys lat and lng.
 */
package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose

data class LatLngLiteral(
        @Expose var lat: Double,
        @Expose var lng: Double
)
