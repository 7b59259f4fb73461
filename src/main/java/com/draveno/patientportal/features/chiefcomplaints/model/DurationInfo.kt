/*
 * Holds a duration split into year, month, week and day counts, plus an hpiOption Info.
 */
package com.draveno.patientportal.features.chiefcomplaints.model

import com.google.gson.annotations.Expose

data class DurationInfo(
    @Expose val hpiOption: Info,
    @Expose val years: Int,
    @Expose val months: Int,
    @Expose val weeks: Int,
    @Expose val days: Int
)
