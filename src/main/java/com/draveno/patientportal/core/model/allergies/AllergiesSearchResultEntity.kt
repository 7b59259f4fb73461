/*
 * Holds one allergy search result parsed by Gson, with each field mapped from the JSON key named
 * in its SerializedName annotation.
 */
package com.draveno.patientportal.core.model.allergies

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AllergiesSearchResultEntity(

    @SerializedName("encryptedId")
    @Expose
    val encryptedId: String,

    @SerializedName("description")
    @Expose
    val description: String,

    @SerializedName("id")
    @Expose
    val id: String,

    @SerializedName("category")
    @Expose
    val category: String
)
