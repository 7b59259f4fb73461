/*
 * Pairs a complaint id with an optional VisitResponseInfo, using Gson's default field names.
 */
package com.draveno.patientportal.features.chiefcomplaints.model

import com.google.gson.annotations.Expose

data class ChiefComplaintSubmit(
    @Expose val id: Int,
    @Expose val visitHpiResponse: VisitResponseInfo?
)
