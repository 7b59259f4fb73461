/*
 * Lists the three pregnancy history states, each marked @Expose so Gson includes it.
 */
package com.draveno.patientportal.features.obgyn.model

import com.google.gson.annotations.Expose

enum class PatientObgynPregnancyHistoryStatus {
    @Expose
    UNKNOWN_IF_EVER_PREGNANT,

    @Expose
    NEVER_BEEN_PREGNANT,

    @Expose
    HAS_BEEN_PREGNANT,
}
