/*
 * Holds one boolean read from the maverickMasterEnabled JSON key. SerializedName keeps that key if
 * the property is renamed.
 */
package com.draveno.patientportal.core.model.featureflag

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MaverickFlag(
    @Expose
    @SerializedName("maverickMasterEnabled")
    val maverickMasterEnabled: Boolean)
