/*
 * Ties each easy login type to a preference login-mode string, and the constants define those mode
 * strings.
 */
package com.draveno.patientportal.core.model.login

const val PREFERENCE_LOGIN_MODE_VIDEO_CHAT = "PREFERENCE_LOGIN_MODE_VIDEO_CHAT"
const val PREFERENCE_LOGIN_MODE_ONLINE_CHECK_IN = "PREFERENCE_LOGIN_MODE_ONLINE_CHECK_IN"
const val PREFERENCE_LOGIN_MODE_CREATE_PASSWORD = "PREFERENCE_LOGIN_MODE_CREATE_PASSWORD"
const val PREFERENCE_LOGIN_MODE_DEFAULT = "PREFERENCE_LOGIN_MODE_DEFAULT"

/**
 * Each loginMode value is identical to the name of its own constant.
 */
enum class EasyLoginType(val loginMode: String) {
    VIDEO_VISIT(PREFERENCE_LOGIN_MODE_VIDEO_CHAT),
    ONLINE_CHECK_IN(PREFERENCE_LOGIN_MODE_ONLINE_CHECK_IN),
    /**
     * Creating a password after check-in has its own mode, separate from plain online check-in.
     */
    ONLINE_CHECK_IN_CREATE_PASSWORD(PREFERENCE_LOGIN_MODE_CREATE_PASSWORD),
    /**
     * Firm and username login falls back to the default mode.
     */
    FIRM_AND_USERNAME_LOGIN(PREFERENCE_LOGIN_MODE_DEFAULT);
}
