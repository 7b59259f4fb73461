package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose

/**
 * A point in degrees, as the Places API (New) writes it.
 */
data class Location(
    @Expose
    val latitude: Double,
    @Expose
    val longitude: Double
)
