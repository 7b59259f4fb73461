/*
 * Token-based credentials, serialized as the SSO prefix, url, token and patientId joined by the
 * delimiter, in the order fromString reads them back.
 */
package com.draveno.patientportal.features.biometric.model

data class SsoLoginCredentials(
    override val url: String,
    val token: String,
    val patientId: String
) : BiometricCredentials {
    override val type = CredentialType.SSO
    override fun asString(delimiter: String) =
        "${type.prefix}$delimiter$url$delimiter$token$delimiter$patientId"
}
