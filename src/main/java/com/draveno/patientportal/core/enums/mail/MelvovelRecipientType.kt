package com.draveno.patientportal.core.enums.mail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each JSON name equals its constant name, so renaming a constant would not change the serialized
 * value.
 */
enum class MelvovelRecipientType {
    @Expose
    @SerializedName("PATIENT")
    PATIENT,

    @Expose
    @SerializedName("STAFF")
    STAFF,

    @Expose
    @SerializedName("GROUP")
    GROUP,

    /** Marks the header row shown when a search found no recipients. */
    @Expose
    @SerializedName("NONE")
    NONE
}
