/*
 * Holds what is owed for one appointment, its copay and balance, read from JSON under the given
 * Gson names and passed between Android components as a Parcelable. The remaining copay and
 * balance are combined below to decide whether there is anything to pay, and how much.
 */
package com.draveno.patientportal.features.payments.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppointmentCopayBalance(
    @SerializedName("appointmentId")
    @Expose
    val appointmentId: String?,
    @SerializedName("time")
    @Expose
    val time: String?,
    @SerializedName("providerName")
    @Expose
    val providerName: String?,
    @SerializedName("isLate")
    @Expose
    val isLate: Boolean,
    @SerializedName("remainingCopay")
    @Expose
    val remainingCopay: Double = 0.0,
    @SerializedName("expectedCopay")
    @Expose
    val expectedCopay: Double?,
    @SerializedName("paidCopay")
    @Expose
    val paidCopay: Double?,
    @SerializedName("balance")
    @Expose
    val balance: Double = 0.0,
    @SerializedName("businessUnitId")
    @Expose
    val businessUnitId: String,

    @SerializedName("hasOtherBusinessUnitBalances")
    @Expose
    val hasOtherBusinessUnitBalances: Boolean = false

) : Parcelable {
    /**
     * True when either part is above zero, for example remainingCopay 0.0 and balance 12.5 gives
     * true.
     */
    fun hasPaymentAmount(): Boolean {
        return (remainingCopay > 0 || balance > 0)
    }

    /**
     * Summed on each access and not a constructor property, so it is neither parcelled nor read
     * from JSON; 20.0 remaining copay and 15.5 balance give 35.5.
     */
    val paymentAmount: Double
        get() = remainingCopay + balance
}
