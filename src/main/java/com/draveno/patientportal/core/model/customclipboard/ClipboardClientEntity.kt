/*
 * Wraps the list of clipboard sections read from JSON under "sections", with its Parcelable code
 * generated by @Parcelize.
 */
package com.draveno.patientportal.core.model.customclipboard

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClipboardClientEntity(
    @SerializedName("sections")
    @Expose
    val sections: List<ClipboardSectionEntity>
): Parcelable
