/*
 * Gson-mapped physician record that is also Parcelable, so a parsed instance can be passed
 * directly between Android components.
 */
package com.draveno.patientportal.core.model.home.wsdata

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only id is non-null; name is the sole mutable field and defaults to empty, so it can be assigned
 * after construction.
 */
@Parcelize
data class PhysicianEntity(
    @SerializedName("firstName")
    @Expose
    val firstName: String?,
    @SerializedName("lastName")
    @Expose
    val lastName: String?,
    @SerializedName("name")
    @Expose
    var name: String? = "",
    @SerializedName("id")
    @Expose
    val id: Int,
    @SerializedName("suffix")
    @Expose
    val suffix: String?,
    @SerializedName("userRole")
    @Expose
    val userRole: String?
) : Parcelable
