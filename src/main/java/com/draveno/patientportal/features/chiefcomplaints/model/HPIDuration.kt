/*
 * Mutable year, month, week and day counts starting at zero; isEmpty stays true until any of them
 * becomes nonzero.
 */
package com.draveno.patientportal.features.chiefcomplaints.model

class HPIDuration {
    var years = 0
    var months = 0
    var weeks = 0
    var days = 0

    val isEmpty: Boolean
        get() = days == 0 && weeks == 0 && months == 0 && years == 0
}
