/*
 * Pairs a nullable value with its display label, and is parcelable so it can pass between Android
 * components.
 */
package com.draveno.patientportal.features.obgyn.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModeOfDeliveryDisplayEntity(

    @Expose
    var value: String?,

    @Expose
    var label: String?
) : Parcelable
