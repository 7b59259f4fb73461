/*
 * Northeast and southwest corner pair; Geometry holds one as its viewport.
 */
package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose

data class Bounds(
        @Expose var northeast: LatLngLiteral,
        @Expose var southwest: LatLngLiteral
)
