package app.session

import app.portal.AppPreferences

/**
 * The session store under the name its Kotlin callers use; implemented by
 * [com.draveno.patientportal.core.SessionState].
 */
typealias SessionDataSource = AppPreferences
