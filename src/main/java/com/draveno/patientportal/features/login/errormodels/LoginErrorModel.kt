/*
 * Wraps a LoginEntity as an Exception and, when built, turns the &#39; entity in its first message
 * into an apostrophe; only that message is changed, and the messages list must not be empty.
 */
package com.draveno.patientportal.features.login.errormodels

import com.draveno.patientportal.core.model.login.newlogin.LoginEntity

class LoginErrorModel(val loginEntity: LoginEntity) : Exception() {
    init {
        // Decode the HTML apostrophe entity in the first message
        if (loginEntity.messages.get(0).message.contains(APOSTROPHE_ASCII)) {
            loginEntity.messages.get(0).message = loginEntity.messages.get(0).message.replace(APOSTROPHE_ASCII, "\'")
        }
    }

    companion object {
        const val APOSTROPHE_ASCII: String = "&#39;"
    }
}
