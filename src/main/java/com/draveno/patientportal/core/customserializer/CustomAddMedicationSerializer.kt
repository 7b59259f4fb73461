/*
 * Turns an AddMedicationEntity into a Gson JsonObject and leaves out any field that holds its
 * "unset" value. The int IDs count as unset at -1 and the strings count as unset when empty, so
 * only the fields that were filled in are sent.
 */
package com.draveno.patientportal.core.customserializer

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.draveno.patientportal.core.model.medication.addmedication.AddMedicationEntity
import java.lang.reflect.Type

internal class CustomAddMedicationSerializer : JsonSerializer<AddMedicationEntity> {

    override fun serialize(
        src: AddMedicationEntity?, typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val obj = JsonObject()
        // The !! throws when src is null. After it, src is smart-cast to non-null for every access
        // below.
        src!!

        // -1 marks an unset ID. For example, drugId = -1 omits "drugID", while drugId = 0 still
        // writes it.
        if (src.drugId != -1) obj.addProperty("drugID", src.drugId)
        // Each string field here must be non-null. A null string makes ?.isNotEmpty() yield null,
        // and the !! then throws.
        if (src.drugName?.isNotEmpty()!!) obj.addProperty("drugName", src.drugName)
        if (src.drugNameID != -1) obj.addProperty("drugNameID", src.drugNameID)
        if (src.genericName?.isNotEmpty()!!) obj.addProperty("genericName", src.genericName)
        if (src.medicationStatus?.isNotEmpty()!!) {
            obj.addProperty("medicationStatus", src.medicationStatus)
        }
        if (src.route?.isNotEmpty()!!) obj.addProperty("route", src.route)
        if (src.dateStarted?.isNotEmpty()!!) obj.addProperty("dateStarted", src.dateStarted)
        if (src.dateEnded?.isNotEmpty()!!) obj.addProperty("dateEnded", src.dateEnded)

        return obj
    }
}
