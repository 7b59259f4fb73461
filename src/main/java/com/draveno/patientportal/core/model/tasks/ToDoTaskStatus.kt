/*
 * Parcelable status record with three string fields that Gson fills from JSON keys of the same
 * names; @Expose keeps each field when Gson filters out fields without that annotation.
 */
package com.draveno.patientportal.core.model.tasks

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ToDoTaskStatus(
    @Expose
    @SerializedName(value = "typedState")
    val typedState: String,

    @Expose
    @SerializedName(value = "state")
    val state: String,

    @Expose
    @SerializedName(value = "typedStateType")
    val typedStateType: String,
) : Parcelable
