/*
 * Carries three pregnancy information strings as a Parcelable value that Gson maps through its
 * @Expose fields.
 */
package com.draveno.patientportal.features.obgyn.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Parcelize
data class PregnancyInformationEntity(
    @Expose
    val localizedMessage: String,
    @Expose
    val name: String,
    @Expose
    val label: String
) : Parcelable
