/*
 * Pairs an attachment id with the chart note it carries, read from JSON by Gson and passed as a
 * Parcelable.
 */
package com.draveno.patientportal.core.model.melvovel.attachments

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DirectMailAttachment(
    @Expose
    @SerializedName("id")
    val id: Int,
    @Expose
    @SerializedName("chartNote")
    val chartNote: ChartNote
) : Parcelable
