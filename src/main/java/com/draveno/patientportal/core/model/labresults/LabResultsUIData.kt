package com.draveno.patientportal.core.model.labresults

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Has no Gson annotations. Only labRequestId, dateLab, diagnosis and the attachments' source
 * (sourceType, sourceId) may be null.
 */
@Parcelize
data class LabResultsUIData(
    var labRequestId: Int?,
    var dateLab: String?,
    var diagnosis: String?,
    var hasHandoutData: Boolean,
    var isLegacy: Boolean,
    var sourceType: String? = null,
    var sourceId: Int? = null,
) : Parcelable
