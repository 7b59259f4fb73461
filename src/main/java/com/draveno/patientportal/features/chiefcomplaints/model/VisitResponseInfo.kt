/*
 * Gson model of one visit's HPI answers: the patient info plus lists of durations, selected option
 * values and free-text other values, any of which may be null.
 */
package com.draveno.patientportal.features.chiefcomplaints.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VisitResponseInfo(
        @Expose
        @SerializedName("patient") val patient: Info?,
        @Expose
        val hpiResponseDuration: List<DurationInfo>?,
        @Expose
        val hpiResponseOptionValues: List<ResponseOptionInfo>?,
        @Expose
        val hpiResponseOptionValuesOther: List<ResponseOtherOptionInfo>?)
