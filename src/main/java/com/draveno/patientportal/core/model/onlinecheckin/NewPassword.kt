/*
 * Pairs a new password with its confirmation for Gson, under the JSON keys newPassword and
 * confirmPassword.
 */
package com.draveno.patientportal.core.model.onlinecheckin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NewPassword(
    @SerializedName("newPassword") @Expose val newPassword: String,
    @SerializedName("confirmPassword") @Expose val confirmPassword: String
)
