/*
 * Delivery record that Gson serialises through its exposed fields and that @Parcelize turns into a
 * Parcelable, so every constructor property must itself be parcelable.
 */
package com.draveno.patientportal.features.obgyn.model

import android.os.Parcelable

import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

import annotations.Optional

/**
 * Only patientId and pregnancyType are non-null with no default, so both must be given; comments
 * is the one mutable property.
 */
@Parcelize
data class AddDeliveryEntity(
    @Optional @Expose val gestationalAgeAtDelivery: String?,
    @Optional @Expose var comments: String? = null,
    @Optional @Expose val lengthOfLabor: String?,
    @Optional @Expose val dateDelivery: String?,
    @Expose val patientId: Int,
    @Expose val pregnancyType: String,
    @Optional @Expose val anesthesia: String?,
    @Optional @Expose val placeOfDelivery: String? = null,
    @Optional @Expose val babies: List<DeliveredBabyEntity>? = null,
    @Optional @Expose val complications: List<Complications>? = null,
    @Expose val id: Int? = null
) : Parcelable
