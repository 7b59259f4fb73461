/*
 * Holds a physician record read from JSON, parcelable through @Parcelize, and builds a display
 * name from the first name, last name and optional suffix.
 */
package com.draveno.patientportal.core.model.tasks

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Physician(
    @Expose
    @SerializedName("firstName")
    val firstName: String,

    @Expose
    @SerializedName("lastName")
    val lastName: String,

    @Expose
    @SerializedName("name")
    val name: String,

    @Expose
    @SerializedName("fullName")
    val fullName: String,

    @Expose
    @SerializedName("middleName")
    val middleName: String?,

    @Expose
    @SerializedName("id")
    val id: Int,

    @Expose
    @SerializedName("suffix")
    val suffix: String?,

    @Expose
    @SerializedName("username")
    val username: String
):Parcelable {
    /**
     * Computed on each read with no backing field, so it is neither parceled nor part of equals.
     */
    val displayName
        get() = when {
            // With firstName A, lastName B and suffix MD this gives "A B, MD". An empty suffix
            // still adds the comma because only null is checked.
            suffix != null -> "$firstName $lastName, $suffix"
            else -> "$firstName $lastName"
        }
}
