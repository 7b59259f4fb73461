package com.draveno.patientportal.features.chiefcomplaints.model

import com.google.gson.annotations.Expose

/**
 * A reference by id (the patient, a question or an option) in a submitted HPI answer.
 */
data class Info(@Expose val id: Int)
