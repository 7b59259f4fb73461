/*
 * Serializes login secrets into one delimited string and parses them back. Each implementation
 * writes its type prefix, url and two fields, joined by the delimiter. fromString uses
 * CredentialType to pick the type from the prefix. A string with no known prefix but exactly three
 * parts is read as username credentials.
 */
package com.draveno.patientportal.features.biometric.model

sealed interface BiometricCredentials {
    val type: CredentialType
    val url: String
    fun asString(delimiter: String): String
    companion object {
        fun fromString(serializedCredentials: String, delimiter: String): BiometricCredentials? {
            return CredentialType.fromString(serializedCredentials)?.let {
                when (it) {
                    CredentialType.LOGIN -> {
                        // With delimiter "|", "LOGIN|u|n|p" splits to [LOGIN, u, n, p], and
                        // dropping the prefix leaves url u, username n and password p.
                        serializedCredentials.split(delimiter, limit = 4).drop(1).let { components ->
                            UsernameLoginCredentials(
                                url = components[0],
                                username = components[1],
                                password = components[2]
                            )
                        }
                    }

                    CredentialType.SSO -> {
                        serializedCredentials.split(delimiter).drop(1).let { components ->
                            SsoLoginCredentials(
                                url = components[0],
                                token = components[1],
                                patientId = components[2]
                            )
                        }
                    }
                }
            } ?: run {
                // For input with no prefix, fewer than three parts make the result null.
                serializedCredentials.split(delimiter, limit = 3).let { components ->
                    components.takeIf { list -> list.size == 3 }?.let {
                        UsernameLoginCredentials(
                            url = components[0],
                            username = components[1],
                            password = components[2]
                        )
                    }
                }
            }
        }
    }
}
