package com.draveno.patientportal.core.model.visits

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A consent check response model.
 * @constructor Creates an instance of ConsentExistence class.
 * @property data Container of response with data value.
 */
data class ConsentExistence(
        @Expose @SerializedName("data") val data: Boolean
)
