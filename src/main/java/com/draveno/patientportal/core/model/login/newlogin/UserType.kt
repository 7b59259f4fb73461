/*
 * Lists user kinds; Gson maps the JSON strings PATIENT and STAFF to the matching constants.
 */
package com.draveno.patientportal.core.model.login.newlogin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class UserType {
  @SerializedName("PATIENT")
  @Expose
  PATIENT,
  @SerializedName("STAFF")
  @Expose
  STAFF,
  /**
   * Has no serialized name, so Gson writes it as its constant name.
   */
  UNKNOWN
}
