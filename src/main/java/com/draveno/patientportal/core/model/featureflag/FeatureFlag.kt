/*
 * Gson model of one flag: its name, groupKey and boolean status. SerializedName pins the JSON
 * keys, so renaming properties keeps the wire format.
 */
package com.draveno.patientportal.core.model.featureflag

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeatureFlag (
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("groupKey")
    val groupKey: String,
    @Expose
    @SerializedName("status")
    val status: Boolean)
