package com.draveno.patientportal.core.model.labresults

/**
 * Has no Gson annotations. Only labRequestId, dateLab and diagnosis may be null.
 */
data class LabResultsUIData(
    var labRequestId: Int?,
    var dateLab: String?,
    var diagnosis: String?,
    var hasHandoutData: Boolean,
    var isLegacy: Boolean,
)
