/*
 * Gson model pairing an item name with its list of redirected-URL entries, each a title plus a
 * URL.
 */
package com.draveno.patientportal.core.model.dorvero

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DorveRoDetail (
    @Expose @SerializedName("itemName") val itemName: String,
    @Expose @SerializedName("redirectedUrls") val redirectedUrls: List<RedirectedUrlEntity>
)
