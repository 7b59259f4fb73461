/*
 * Task kinds that Gson reads from JSON strings matching each constant's serialized name.
 */
package com.draveno.patientportal.core.model.tasks

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class ToDoTaskType {
    @SerializedName(value = "ONLINE_CHECK_IN")
    @Expose
    ONLINE_CHECK_IN,

    @SerializedName(value = "NOTIFY_WHEN_ARRIVE")
    @Expose
    NOTIFY_WHEN_ARRIVE,

    @SerializedName(value = "MEDICAL_INTAKE")
    @Expose
    MEDICAL_INTAKE,

    @SerializedName(value = "CC_HPI")
    @Expose
    CC_HPI,

    @Expose
    UNKNOWN
}
