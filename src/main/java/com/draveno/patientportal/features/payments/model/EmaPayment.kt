/*
 * Request body for one payment, written to JSON by Gson under the keys named in each
 * @SerializedName; one request can carry several EmaPaymentAmount entries in its payments list.
 */
package com.draveno.patientportal.features.payments.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only the first five properties are non-null; the card fields and appointmentId are nullable with
 * no default, payfacCardOnFileId defaults to null, and channel is POCKET_PATIENT_ANDROID unless
 * the caller passes another value.
 */
data class EmaPayment(
    @Expose @SerializedName("patientId")
    val patientId: String,

    @Expose @SerializedName("businessUnitId")
    val businessUnitId: String,

    @Expose @SerializedName("payments")
    val payments: List<EmaPaymentAmount>,

    @Expose @SerializedName("storePaymentMethod")
    val storePaymentMethod: Boolean,

    @Expose @SerializedName("encryptedSecurityCode")
    val encryptedSecurityCode: String,

    @Expose @SerializedName("cardHolderName")
    val cardHolderName: String?,

    @Expose @SerializedName("encryptedCardNumber")
    val encryptedCardNumber: String?,

    @Expose @SerializedName("encryptedExpiryMonth")
    val encryptedExpiryMonth: String?,

    @Expose @SerializedName("encryptedExpiryYear")
    val encryptedExpiryYear: String?,

    @Expose @SerializedName("appointmentId")
    val appointmentId: String?,

    @Expose @SerializedName("payfacCardOnFileId")
    val payfacCardOnFileId: Int? = null,

    @Expose @SerializedName("channel")
    val channel: String = "POCKET_PATIENT_ANDROID",
)
