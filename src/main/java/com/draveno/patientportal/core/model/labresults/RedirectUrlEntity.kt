/*
 * Pairs a title with a URL that Gson reads from JSON and Android can pass along as a Parcelable.
 */
package com.draveno.patientportal.core.model.labresults

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties.
 */
@Parcelize
data class RedirectUrlEntity(
  @Expose
  @SerializedName("title")
  var title: String,

  @Expose
  @SerializedName("url")
  var url: String
) :
  Parcelable
