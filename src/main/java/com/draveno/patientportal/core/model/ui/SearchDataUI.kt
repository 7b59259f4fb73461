/*
 * Mutable, checkable search entry extending UIDataContainer; enumValue defaults to an empty string
 * when omitted.
 */
package com.draveno.patientportal.core.model.ui

data class SearchDataUI(
    var id: Long,
    var name: String,
    var description: String,
    var isChecked: Boolean,
    var enumValue: String = ""
) : UIDataContainer()
