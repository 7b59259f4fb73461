/*
 * Wraps a mutable list of CCDAMessage objects that callers may change in place.
 */
package com.draveno.patientportal.core.model.melvovel

data class CCDAMailList(
    var listMessages: MutableList<CCDAMessage>
)
