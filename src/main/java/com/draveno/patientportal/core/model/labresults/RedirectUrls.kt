/*
 * Wraps the redirect entries that Gson reads from the JSON key redirectUrls.
 */
package com.draveno.patientportal.core.model.labresults

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The list stays mutable after parsing.
 */
data class RedirectUrls(
  @Expose
  @SerializedName("redirectUrls")
  var redirectUrls: MutableList<RedirectUrlEntity>
)
