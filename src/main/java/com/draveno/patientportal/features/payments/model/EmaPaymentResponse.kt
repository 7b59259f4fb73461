/*
 * Holds a payment result as Gson reads it from JSON, with each property bound to the JSON key
 * named in its SerializedName annotation.
 */
package com.draveno.patientportal.features.payments.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The status property is typed as EmaPaymentStatus, so Gson resolves it through that enum's
 * SerializedName names.
 */
data class EmaPaymentResponse(
    @Expose @SerializedName("status") val status: EmaPaymentStatus,
    @Expose @SerializedName("success") val success: Boolean,
    @Expose @SerializedName("message") val message: String?,
    @Expose @SerializedName("transactionId") val transactionId: String,
    @Expose @SerializedName("partialAuth") val partialAuth: Boolean,
    @Expose @SerializedName("amount") val amount: Double,
    @Expose @SerializedName("originalAmount") val originalAmount: Double,
    @Expose @SerializedName("receivedToken") val receivedToken: Boolean,
)
