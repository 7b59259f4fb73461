package com.draveno.patientportal.core.model.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * POJO that holds whether a video visit is available
 */
data class VideoVisitAvailable(
        @SerializedName("isAvailable")
        @Expose var isVideoAvailable: Boolean
)
