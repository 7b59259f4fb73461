package com.draveno.patientportal.core.model.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin Data class responsible for storing the response after logging in.
 *
 * @param accessToken Token used for authAPI calls.
 * @param expiresIn Time in between which the accessToken expires.
 * @param refreshExpiresIn Time in between which the refreshToken expires.
 * @param refreshToken Token used for refreshing accessToken.
 * @param tokenType Type of accessToken.
 * @param idToken ID token.
 * @param notBeforePolicy Not-before policy.
 * @param sessionState Session state.
 * @param scope Token scope.
 */
data class OAuthTokenResponse(
    @Expose @SerializedName("access_token") val accessToken: String,
    @Expose @SerializedName("expires_in") val expiresIn: Int,
    @Expose @SerializedName("refresh_expires_in") val refreshExpiresIn: Int,
    @Expose @SerializedName("refresh_token") val refreshToken: String,
    @Expose @SerializedName("token_type") val tokenType: String,
    @Expose @SerializedName("id_token") val idToken: String,
    @Expose @SerializedName("not-before-policy") val notBeforePolicy: Int,
    @Expose @SerializedName("session_state") val sessionState: String,
    @Expose @SerializedName("scope") val scope: String
)
