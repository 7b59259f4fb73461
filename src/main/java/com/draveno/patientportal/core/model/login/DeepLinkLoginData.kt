/*
 * Carries a deep link's login type plus an optional token, firm URL and username.
 */
package com.draveno.patientportal.core.model.login

data class DeepLinkLoginData(
    val easyLoginType: EasyLoginType,
    val token: String?,
    val firmUrl: String?,
    val username: String?
)
