/*
 * Holds the JSON reply to a card token submission: whether the token was received, plus a status
 * and a message.
 */
package com.draveno.patientportal.features.billing.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CardTokenInfoResponse(
    @SerializedName("receivedToken")
    @Expose
    val receivedToken: Boolean,

    @SerializedName("message")
    @Expose
    val message: String,

    @SerializedName("status")
    @Expose
    val status: String,
)
