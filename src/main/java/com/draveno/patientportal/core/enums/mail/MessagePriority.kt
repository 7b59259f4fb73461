/*
 * Pairs each message priority with a private capitalized display string.
 */
package com.draveno.patientportal.core.enums.mail

enum class MessagePriority(private val value: String) {
    NORMAL("Normal"),
    HIGH("High"),
    LOW("Low")
}
