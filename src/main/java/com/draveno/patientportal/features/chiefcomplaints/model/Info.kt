package com.draveno.patientportal.features.chiefcomplaints.model

import com.google.gson.annotations.Expose

/**
 * Reference to a server record by its id (the patient, a question, an answer option), sent as
 * {"id": ...}.
 */
data class Info(@Expose val id: Int)
