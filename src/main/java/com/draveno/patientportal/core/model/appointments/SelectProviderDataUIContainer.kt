package com.draveno.patientportal.core.model.appointments

/**
 * A provider row of the request-an-appointment provider list: its id, the name shown and
 * whether it is selected.
 */
data class SelectProviderDataUIContainer(
    var id: Int,
    var name: String,
    var isChecked: Boolean = false
)
