/*
 * Parcelable description of one payment method, with its name, type and list of brands, read from
 * the JSON keys brands, name and type.
 */
package com.draveno.patientportal.features.payments.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmaPaymentMethod(
    @Expose @SerializedName("brands")
    val brands: List<String>,

    @Expose @SerializedName("name")
    val name: String,

    @Expose @SerializedName("type")
    val type: String,
) : Parcelable
