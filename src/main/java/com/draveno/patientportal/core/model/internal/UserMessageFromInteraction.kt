package com.draveno.patientportal.core.model.internal

/**
 * A message for the user that an action left for the next screen to show (as a snackbar): red
 * when isError, green otherwise.
 */
data class UserMessageFromInteraction(
    val title: String,
    val message: String,
    val isError: Boolean
)
