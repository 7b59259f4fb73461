/*
 * Mutable availability switches for refills, appointment requests and upcoming appointments, each
 * defaulting to true until changed.
 */
package com.draveno.patientportal.core.model.featureflag

data class FeatureAvailability(
    var requestRefillAvailable: Boolean = true,
    var requestAppointmentAvailable: Boolean = true,
    var upcomingAppointmentsAvailable: Boolean = true
)
