/*
 * Describes one online check-in subtask read from JSON: a numeric id, the section it belongs to,
 * its status and an optional completion date.
 */
package com.draveno.patientportal.core.model.tasks

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * completionDate stays the raw JSON string and is not parsed here.
 */
@Parcelize
data class OnlineCheckInSubTask(
    @Expose
    @SerializedName("id")
    val id: Int,
    @Expose
    @SerializedName("completionDate")
    val completionDate: String?,
    @Expose
    @SerializedName("section")
    val section: ToDoTaskType,

    @Expose
    @SerializedName("status")
    val status: SubTaskStatus
):Parcelable {
}
