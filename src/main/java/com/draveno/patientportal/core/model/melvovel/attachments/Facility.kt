/*
 * Describes a facility with both a facilityId and a separate id, a primary flag and a name, read
 * by Gson and passed as a Parcelable; only timeZone is declared nullable.
 */
package com.draveno.patientportal.core.model.melvovel.attachments

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Facility(
    @Expose
    @SerializedName("facilityId")
    val facilityId: Int,
    @Expose
    @SerializedName("primaryFacility")
    val primaryFacility: Boolean,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("timeZone")
    val timeZone: String?,
    @Expose
    @SerializedName("id")
    val id: Int,
) : Parcelable
