package com.draveno.patientportal.core.model.allergies

import com.draveno.patientportal.core.model.ui.UIDataContainer

/**
 * UI data for a single allergy.
 */
data class AllergiesUIDataContainer(
    var id: Int,
    var name: String,
    var severity: String?,
    var dateStarted: String?,
    var reactions: String
) : UIDataContainer()
