package com.draveno.patientportal.core.model.allergies

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Entity class to store allergy severity types
 */

@Parcelize
data class AllergySeverityEntity(

        @SerializedName("localizedMessage")
        @Expose
        val localizedMessage: String,

        @SerializedName("name")
        @Expose
        val name: String,

        @SerializedName("preferredName")
        @Expose
        val preferredName: String,

        @SerializedName("enumName")
        @Expose
        val enumName: String,

        @SerializedName("snomedCode")
        @Expose
        val snomedCode: String?

) : Parcelable
