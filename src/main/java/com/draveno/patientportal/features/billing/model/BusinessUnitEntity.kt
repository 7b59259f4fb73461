/*
 * Describes a business unit that Gson reads from JSON and that Android components pass around as a
 * Parcelable.
 */
package com.draveno.patientportal.features.billing.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusinessUnitEntity(
    @SerializedName("title")
    @Expose
    val title: String,

    @SerializedName("billingType")
    @Expose
    val billingType: String,

    @SerializedName("active")
    @Expose
    val active: Boolean,

    @SerializedName("id")
    @Expose
    val id: Int,

    ) : Parcelable
