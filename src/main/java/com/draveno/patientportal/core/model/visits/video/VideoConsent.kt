package com.draveno.patientportal.core.model.visits.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model class for video consent.
 * @constructor Creates an instance of VideoConsent class.
 * @property description title of content.
 * @property legalDescription description of consent.
 */
data class VideoConsent (
    @Expose @SerializedName("description") var description: String?,
    @Expose @SerializedName("legalDescription") var legalDescription: String?)
