/*
 * Gson body of the home response, holding the appointments and messages that feed the home list.
 */
package com.draveno.patientportal.core.model.home.wsdata

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.draveno.patientportal.core.model.appointments.AppointmentEntity

class HomeEntity {
    /**
     * Gson builds this class through its no-arg constructor, so the emptyList defaults stay in
     * place when a key is absent.
     */
    @Expose @SerializedName("appointments") val appointments: List<AppointmentEntity> = emptyList()

    @Expose @SerializedName("messages") val messages: List<MessageHomeEntity> = emptyList()

}
