package com.draveno.patientportal.core.model.appointments

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An HPI (chief complaint) response of a visit; its title names the visit when it has no
 * appointment type or reason.
 */
@Parcelize
data class HpiResponseEntity(
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("title") val title: String?
) : Parcelable
