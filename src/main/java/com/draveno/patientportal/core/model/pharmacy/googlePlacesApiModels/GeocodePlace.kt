package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose

/**
 * The names of the properties are the keys of the JSON values of a geocoded place.
 *
 * The `@Expose` annotation marks each property for serialization/deserialization.
 */
data class GeocodePlace(
    @Expose
    var id: String,
    @Expose
    var geometry: Geometry?
)
