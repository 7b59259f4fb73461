/*
 * Mutable option entry with an id, display text and a check flag that can be changed in place.
 */
package com.draveno.patientportal.core.model.ui

data class DeleteOptionDataContainer(
    var idOption: Int,
    var textOption: String,
    var isChecked: Boolean
)
