/*
 * Describes one allergy reaction type that Gson reads from the JSON keys in its annotations, and
 * Parcelize generates the Parcelable code so instances can be put in Bundles.
 */
package com.draveno.patientportal.core.model.allergies

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AllergyResponseType(

    @SerializedName("localizedMessage")
    @Expose
    val localizedMessage: String,

    @SerializedName("name")
    @Expose
    val name: String,

    @SerializedName("snomedCode")
    @Expose
    val snomedCode: String,

    @SerializedName("value")
    @Expose
    val value: String

) : Parcelable
