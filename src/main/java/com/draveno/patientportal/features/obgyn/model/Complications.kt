/*
 * Holds one complication entry, a snomed string and a label, either of which may be null.
 */
package com.draveno.patientportal.features.obgyn.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Parcelize
data class Complications(
    @Expose
    val snomed: String?,
    @Expose
    val label: String?
) : Parcelable
