/*
 * Describes a family relative type read from JSON, and @Parcelize makes it Parcelable so it can
 * travel in a Bundle.
 */
package com.draveno.patientportal.core.model.familyhistory

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FamilyRelative(
    @SerializedName(value = "localizedMessage")
    @Expose val localizedMessage: String,
    @SerializedName(value = "name")
    @Expose val name: String,
    @SerializedName(value = "snomedCode")
    @Expose val snomedCode: String?
) : Parcelable
