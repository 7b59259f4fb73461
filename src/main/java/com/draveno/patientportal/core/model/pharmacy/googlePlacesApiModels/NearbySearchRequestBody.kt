package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose

/**
 * Nearby search request body model.
 * Holds the following properties:
 * 1- includedTypes: Included primary Place types (e.g. "restaurant" or "gas_station").
 * 2- locationRestriction: Specifies the area to search within.
 */
data class NearbySearchRequestBody(
    @Expose
    private val includedTypes: List<String>,
    @Expose
    private val locationRestriction: LocationRestriction?
)
