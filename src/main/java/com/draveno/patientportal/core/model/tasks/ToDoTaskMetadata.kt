package com.draveno.patientportal.core.model.tasks

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ToDoTaskMetadata(
    @Expose @SerializedName("name") val name: ToDoTaskType,
    @Expose @SerializedName("visit") val visit: Visit?,
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("objectLockVersion") val objectLockVersion: Int
) : Parcelable
