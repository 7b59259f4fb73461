/*
 * Pairs a chosen HPI option with its selected value, both typed Info.
 */
package com.draveno.patientportal.features.chiefcomplaints.model

import com.google.gson.annotations.Expose

data class ResponseOptionInfo(@Expose val hpiOption: Info,
                              @Expose val hpiOptionValue: Info)
