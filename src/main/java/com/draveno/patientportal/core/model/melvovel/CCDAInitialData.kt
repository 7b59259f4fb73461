/*
 * Parcelable arguments pairing a required visit id and date with message fields that default to
 * empty strings and readOnlyMode defaulting to false.
 */
package com.draveno.patientportal.core.model.melvovel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCDAInitialData(
    val visitId: String,
    val visitDate: String,
    val visitTimeZone: String?,
    val subject: String = "",
    val recipient: String = "",
    val body: String = "",
    val dateSent: String = "",
    val readOnlyMode: Boolean = false
) : Parcelable
