/*
 * Holds one delivered baby's birth details, with weight kept both in grams and in pounds plus
 * ounces. Every field is marked @Expose for Gson, and Parcelize lets the record travel in Android
 * bundles.
 */
package com.draveno.patientportal.features.obgyn.model

import android.os.Parcelable

import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveredBabyEntity(
    @Expose
    val id: String? = null,
    @Expose
    var modeOfDelivery: String? = null,
    @Expose
    var apgar1Min: Int? = null,
    @Expose
    var apgar5Min: Int? = null,
    @Expose
    var babyName: String? = null,
    @Expose
    var living: String? = null,
    @Expose
    var birthWeightGrams: Int? = null,
    @Expose
    var birthWeightLbs: Int? = null,
    @Expose
    var birthWeightOz: Int? = null,
    @Expose
    var sex: String? = null,
    @Expose
    var modeOfDeliveryDisplay: ModeOfDeliveryDisplayEntity? = null
) : Parcelable {

    /**
     * False only when every field except id and both Apgar scores is null or empty, so a record
     * holding just apgar1Min = 8 counts as invalid.
     */
    val isValid: Boolean
        get() = !(modeOfDelivery.isNullOrEmpty() &&
            babyName.isNullOrEmpty() &&
            living.isNullOrEmpty() &&
            birthWeightGrams == null &&
            birthWeightLbs == null &&
            birthWeightOz == null &&
            sex.isNullOrEmpty() &&
            modeOfDeliveryDisplay == null)
}
