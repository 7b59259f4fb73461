/*
 * Holds one family history row for display: condition, affected relatives and image value.
 */
package com.draveno.patientportal.core.model.familyhistory

import com.draveno.patientportal.core.model.ui.UIDataContainer

data class FamilyHistoryItemUI(
    val id: Int,
    val image: Int,
    val conditionName: String,
    val relativesAffected: String,
) : UIDataContainer()
