/*
 * Circular search area whose private center and radius are read only by Gson serialization.
 */
package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose

data class Circle(
    @Expose
    private val center: Center,
    @Expose
    private val radius: Double
)
