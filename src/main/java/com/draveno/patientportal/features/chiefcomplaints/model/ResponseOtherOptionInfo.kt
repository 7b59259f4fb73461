/*
 * Pairs an HPI option, typed Info, with free text typed as its other value.
 */
package com.draveno.patientportal.features.chiefcomplaints.model

import com.google.gson.annotations.Expose

data class ResponseOtherOptionInfo(@Expose val hpiOption: Info,
                                   @Expose val otherValue: String)
