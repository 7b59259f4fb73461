/*
 * Tells a HomeListItem apart as an appointment row or a message row.
 */
package com.draveno.patientportal.core.model.home.viewdata

enum class ItemType {
    HOME_APPOINTMENT,HOME_MESSAGE
}
