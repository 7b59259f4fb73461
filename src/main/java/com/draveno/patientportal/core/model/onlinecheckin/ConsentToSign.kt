package com.draveno.patientportal.core.model.onlinecheckin

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Only the three annotated fields come from JSON. consentStatus and signDate are local state, but
 * they are still written to the Parcel.
 */
@Parcelize
data class ConsentToSign(
    @SerializedName("frequencyType") @Expose val frequencyType: String,
    @SerializedName("id") @Expose val id: Int,
    @SerializedName("title") @Expose val title: String,
    var consentStatus: ConsentStatus = ConsentStatus.NOT_RESOLVED,
    var signDate: String = ""
) : Parcelable
