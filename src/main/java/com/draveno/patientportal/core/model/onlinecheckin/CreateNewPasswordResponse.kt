/*
 * Gson result of a create-password call: a success flag plus the list of Message objects returned
 * with it.
 */
package com.draveno.patientportal.core.model.onlinecheckin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.draveno.patientportal.core.model.login.newlogin.Message

class CreateNewPasswordResponse(
    @SerializedName("messages") @Expose val messages: List<Message>,
    @SerializedName("success") @Expose val success: Boolean
)
