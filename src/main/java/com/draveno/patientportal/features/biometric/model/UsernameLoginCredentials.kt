/*
 * Username and password credentials, serialized as the LOGIN prefix, url, username and password
 * joined by the delimiter, in the order fromString expects.
 */
package com.draveno.patientportal.features.biometric.model

data class UsernameLoginCredentials(
    override val url: String,
    val username: String,
    val password: String
) : BiometricCredentials {
    override val type = CredentialType.LOGIN
    override fun asString(delimiter: String) =
        "${type.prefix}$delimiter$url$delimiter$username$delimiter$password"
}
