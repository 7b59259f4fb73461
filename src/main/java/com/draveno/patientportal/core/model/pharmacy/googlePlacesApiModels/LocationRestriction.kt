/*
 * Wraps a Circle so the request JSON nests the area under circle.
 */
package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose

data class LocationRestriction(
    @Expose
    private val circle: Circle
)
