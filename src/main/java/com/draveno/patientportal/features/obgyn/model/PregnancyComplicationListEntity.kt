/*
 * Wraps a nullable list of Section values as a parcelable object for passing between Android
 * components.
 */
package com.draveno.patientportal.features.obgyn.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Parcelize
data class PregnancyComplicationListEntity(
    @Expose
    val sections: List<Section>?
) : Parcelable
