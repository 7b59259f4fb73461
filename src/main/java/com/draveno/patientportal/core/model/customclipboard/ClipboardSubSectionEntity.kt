/*
 * Groups labelled question-answer entries under a subsection key within a section. The list is
 * mutable so entries can be changed in place, and parcelize generates the parceling.
 */
package com.draveno.patientportal.core.model.customclipboard

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClipboardSubSectionEntity(
    @Expose @SerializedName("subSection") val subSection: String,
    @Expose @SerializedName("label") val label: String,
    @Expose @SerializedName("questions") val questions: MutableList<ClipboardQuestionAnswerEntity>
    ): Parcelable
