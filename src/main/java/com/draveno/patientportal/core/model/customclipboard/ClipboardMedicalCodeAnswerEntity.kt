/*
 * Holds one coded answer to a question: a code and its code type, a description, metadata entries
 * and the question text, mapped by Gson under each serialized name and parceled by generated code.
 */
package com.draveno.patientportal.core.model.customclipboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class ClipboardMedicalCodeAnswerEntity (
    @Expose
    @SerializedName("code")
    val code: String,
    @Expose
    @SerializedName("codeType")
    val codeType: String,
    @Expose
    @SerializedName("description")
    val description: String,
    @Expose
    @SerializedName("metadata")
    val metadata: List<ClipboardMedicalCodeAnswerMetadataEntity>,
    @Expose
    @SerializedName("question")
    val question: String) : Parcelable
