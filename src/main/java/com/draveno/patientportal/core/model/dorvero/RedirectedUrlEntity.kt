/*
 * Gson model of one link, a title and a URL string, each declared non-null.
 */
package com.draveno.patientportal.core.model.dorvero

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RedirectedUrlEntity (
    @Expose @SerializedName("title") val title: String,
    @Expose @SerializedName("url") val url: String
)
