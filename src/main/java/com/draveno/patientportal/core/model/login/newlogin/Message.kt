/*
 * Holds one key and its message text from Gson; the message text can be changed after parsing.
 */
package com.draveno.patientportal.core.model.login.newlogin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Message(
  @SerializedName("key")
  @Expose
  val key: String,

  @SerializedName("message")
  @Expose
  var message: String)
