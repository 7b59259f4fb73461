/*
 * Holds the task id sent, via Gson, to notify that the patient is here.
 */
package com.draveno.patientportal.features.onlinecheckin.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotifyIAmHere(
    @Expose @SerializedName("taskId") val taskId: Int
)
