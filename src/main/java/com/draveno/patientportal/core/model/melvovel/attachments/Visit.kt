/*
 * Models one visit that Gson reads from JSON, with its date, type, domain and facility, and that
 * Android can pass along as a Parcelable.
 */
package com.draveno.patientportal.core.model.melvovel.attachments

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize needs Facility to be parcelable too, since it is a constructor property, and visitDate
 * stays an unparsed String.
 */
@Parcelize
data class Visit(
  @SerializedName("medicalDomain") @Expose
  val medicalDomain: String,
  @SerializedName("visitTypeLabel") @Expose
  val visitTypeLabel: String,
  @SerializedName("copyForward") @Expose
  val copyForward: Boolean,
  @SerializedName("visitDate") @Expose
  val visitDate: String,
  @SerializedName("id") @Expose
  val id: Int,
  @SerializedName("facility") @Expose
  val facility: Facility,
  @SerializedName("visitType") @Expose
  val visitType: String
) : Parcelable
