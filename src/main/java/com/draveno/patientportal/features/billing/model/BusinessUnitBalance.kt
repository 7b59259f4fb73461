/*
 * Holds one patient's outstanding balance with a business unit, whose nullable entity object Gson
 * reads from the taxpayerIdentificationNumber key.
 */
package com.draveno.patientportal.features.billing.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code, so every constructor property, BusinessUnitEntity
 * included, must be a type it can write to a Parcel.
 */
@Parcelize
data class BusinessUnitBalance (
    @SerializedName("patientId") @Expose val patientId: Int,
    @SerializedName("outstandingBalance") @Expose val outstandingBalance: Double = 0.00,
    @SerializedName("taxpayerIdentificationNumber") @Expose val businessUnitEntity: BusinessUnitEntity?
): Parcelable
