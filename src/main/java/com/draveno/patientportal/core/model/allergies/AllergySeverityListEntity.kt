/*
 * Wraps the allergy severities that Gson reads from one JSON array.
 */
package com.draveno.patientportal.core.model.allergies

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key is an enum's fully qualified class name.
 */
data class AllergySeverityListEntity(
    @Expose
    @SerializedName("com.m2.domain.enums.AllergySeverity")
    val severityList: List<AllergySeverityEntity>
)
