package com.draveno.patientportal.core.model.tasks

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ToDoTaskEntity(
    @Expose @SerializedName("metadata") val metadata: ToDoTaskMetadata?,
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("objectLockVersion") val objectLockVersion: Int,
    @Expose @SerializedName("type") val type: String,
    @Expose @SerializedName("status") val status: ToDoTaskStatus
) : Parcelable
