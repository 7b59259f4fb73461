package com.draveno.patientportal.core.model.customclipboard

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One metadata entry (type and value) of a medical-code answer, like ClipboardAnswerMetadataEntity
 * of a plain answer.
 */
@Parcelize
data class ClipboardMedicalCodeAnswerMetadataEntity(
    @Expose
    @SerializedName("type")
    val type: ClipboardAnswerMetadataType,
    @Expose
    @SerializedName("value")
    val value: String
) : Parcelable
