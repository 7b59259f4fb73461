/*
 * Models a login response with a success flag, user id, user type and keyed messages.
 */
package com.draveno.patientportal.core.model.login.newlogin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginEntity(
    @Expose
    @SerializedName("messages")
    val messages: List<Message>,
    @Expose
    @SerializedName("success")
    val success: Boolean,
    @Expose
    @SerializedName("userId")
    val userId: Int,
    @Expose
    @SerializedName("userType")
    val userType: UserType = UserType.UNKNOWN
) {
    /**
     * Returns the text of the first message whose key matches, or null when no key matches.
     */
    fun getMessage(key: String): String? {
        return messages.find { it.key == key }?.message
    }
}
