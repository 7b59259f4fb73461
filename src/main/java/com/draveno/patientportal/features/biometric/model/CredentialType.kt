/*
 * Tags serialized credentials; fromString returns the first type whose prefix starts the string,
 * or null if none does.
 */
package com.draveno.patientportal.features.biometric.model

enum class CredentialType(val prefix: String) {
    LOGIN("LOGIN"),
    SSO("SSO");

    companion object {
        fun fromString(value: String) = values().find { value.startsWith(it.prefix) }
    }
}
