/*
 * Holds one medical code string, parcelable and marked @Expose for Gson.
 */
package com.draveno.patientportal.features.obgyn.model

import android.os.Parcelable

import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

@Parcelize
data class MedicalCode(
    @Expose
    val code: String
) : Parcelable
