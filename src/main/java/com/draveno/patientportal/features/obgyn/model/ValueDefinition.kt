/*
 * Leaf of the question tree, tying each question to a medical code.
 */
package com.draveno.patientportal.features.obgyn.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValueDefinition(@Expose val medicalCode: MedicalCode): Parcelable
