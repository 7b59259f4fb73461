/*
 * Holds a firm URL, username and password, and can join them into one delimited string.
 */
package com.draveno.patientportal.features.biometric.model

data class LoginCredentials(
    val firmUrl: String,
    val username: String,
    val password: String
) {
    fun asString(delimiter: String): String {
        return firmUrl + delimiter + username + delimiter + password
    }
}
