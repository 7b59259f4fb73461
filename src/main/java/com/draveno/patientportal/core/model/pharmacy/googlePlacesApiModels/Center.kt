package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose

/**
 * Center point of a Places search circle, in degrees.
 */
data class Center(
    @Expose
    private val latitude: Double,
    @Expose
    private val longitude: Double
)
