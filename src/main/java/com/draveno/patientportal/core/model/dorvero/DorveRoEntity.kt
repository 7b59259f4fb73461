/*
 * Gson model of an integer id plus a description that may be null.
 */
package com.draveno.patientportal.core.model.dorvero

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DorveRoEntity (
    @Expose @SerializedName("description") val description: String?,
    @Expose @SerializedName("id") val id: Int
)
