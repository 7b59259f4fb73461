/*
 * Lists the states a check-in subtask can report, matched by Gson to the JSON status text.
 */
package com.draveno.patientportal.core.model.tasks

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class SubTaskStatus{
    @Expose
    @SerializedName("IN_PROGRESS")
    IN_PROGRESS,

    @Expose
    @SerializedName("COMPLETE")
    COMPLETE,

    @Expose
    UNKNOWN
}
