/*
 * Wraps a mutable MessageMainProjection list so Parcelize can pass it between Android components.
 */
package com.draveno.patientportal.core.model.melvovel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageList(
    var messages: MutableList<MessageMainProjection>
): Parcelable
