/*
 * One amount and its fundsType string, mapped by Gson to the keys amount and fundsType.
 */
package com.draveno.patientportal.features.payments.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EmaPaymentAmount(
    @Expose @SerializedName("amount")
    val amount: Double,

    @Expose @SerializedName("fundsType")
    val fundsType: String,
)
