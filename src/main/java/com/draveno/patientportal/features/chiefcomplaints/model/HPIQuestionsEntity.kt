/*
 * Groups the HPI questions for one chief complaint, with Gson mapping the JSON keys id and
 * nestedOptions onto ccId and hpiQuestions.
 */
package com.draveno.patientportal.features.chiefcomplaints.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HPIQuestionsEntity(@Expose @SerializedName("id") val ccId: Int,
                              @Expose val chiefComplaint: String,
                              @Expose @SerializedName("nestedOptions") var hpiQuestions: ArrayList<HPIQuestion>)
