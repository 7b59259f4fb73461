/*
 * Gson-mapped appointment type from the web service, Parcelable so it can be passed in Android
 * bundles.
 */
package com.draveno.patientportal.core.model.home.wsdata

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Because defaultDuration is a primitive Int, Gson leaves it 0 when its key is absent, while name
 * and abbreviation can become null.
 */
@Parcelize
data class AppointmentTypeEntity (
    @Expose @SerializedName("name") val name: String?,

    @Expose @SerializedName("defaultDuration") val defaultDuration: Int,

    @Expose @SerializedName("abbreviation") val abbreviation: String?

) : Parcelable
