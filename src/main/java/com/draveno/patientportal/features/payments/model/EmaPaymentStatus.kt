/*
 * Lists the payment states a response can report, and Gson matches each JSON string to a constant
 * through its SerializedName value.
 */
package com.draveno.patientportal.features.payments.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class EmaPaymentStatus {
    @Expose @SerializedName("ACCEPTED") ACCEPTED,
    @Expose @SerializedName("PENDING") PENDING,
    @Expose @SerializedName("CANCELED") CANCELED,
    @Expose @SerializedName("FAILED") FAILED,
}
