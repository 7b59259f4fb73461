/*
 * Carries a patient's card details for tokenizing. The card number, expiry and security code are
 * already in encrypted form, and the object is serialized to JSON by Gson and passed between
 * components as a Parcelable.
 */
package com.draveno.patientportal.features.billing.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Callers that leave out channel still send the fixed Android value under the channel key.
 */
@Parcelize
data class CardTokenInfo(
    @SerializedName("patientId")
    @Expose
    val patientId: String,

    @SerializedName("cardHolderName")
    @Expose
    val cardHolderName: String,

    @SerializedName("encryptedCardNumber")
    @Expose
    val encryptedCardNumber: String,

    @SerializedName("encryptedExpiryMonth")
    @Expose
    val encryptedExpiryMonth: String,

    @SerializedName("encryptedExpiryYear")
    @Expose
    val encryptedExpiryYear: String,

    @SerializedName("encryptedSecurityCode")
    @Expose
    val encryptedSecurityCode: String,

    @SerializedName("channel")
    @Expose
    val channel: String = "POCKET_PATIENT_ANDROID",
) : Parcelable
