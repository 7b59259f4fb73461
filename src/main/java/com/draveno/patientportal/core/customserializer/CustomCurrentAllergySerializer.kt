/*
 * Serializes a CurrentAllergyEntity using the same keys that CustomAllergiesDeserializer reads. It
 * omits id 0, blank strings and an empty responses list, and it always writes deletableByPatient
 * and fdbAllergenId. The two classes use different id defaults: an allergy parsed without an "id"
 * gets -1, and because only 0 is skipped here, it is serialized with "id": -1.
 */
package com.draveno.patientportal.core.customserializer

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.draveno.patientportal.core.model.allergies.CurrentAllergyEntity
import java.lang.reflect.Type

class CustomCurrentAllergySerializer : JsonSerializer<CurrentAllergyEntity> {
    override fun serialize(
        src: CurrentAllergyEntity?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val obj = JsonObject()
        // Throws when src is null. Afterwards, src is smart-cast to non-null for all later reads.
        src!!
        if (src.id != 0)
            obj.addProperty("id", src.id)

        if (!src.encryptedId.isNullOrBlank())
            obj.addProperty("encryptedId", src.encryptedId)

        if (!src.displayName.isNullOrBlank())
            obj.addProperty("displayName", src.displayName)

        if (!src.allergenTypeAsString.isNullOrBlank())
            obj.addProperty("allergenTypeAsString", src.allergenTypeAsString)

        // Always written, including false. The deserializer defaults this field to true when the
        // key is missing.
        obj.addProperty("deletableByPatient", src.deletableByPatient)

        // responses is read without a safe call, so it is expected to be non-null. Only a
        // non-empty list produces the "responses" array.
        if (src.responses.isNotEmpty()) {
            val responses = JsonArray(src.responses.size)
            src.responses.forEach { response -> responses.add(response) }
            obj.add("responses", responses)
        }

        if (!src.otherResponse.isNullOrBlank())
            obj.addProperty("otherResponse", src.otherResponse)

        if (!src.status.isNullOrBlank())
            obj.addProperty("status", src.status)

        if (!src.severity.isNullOrBlank())
            obj.addProperty("severity", src.severity)

        if (!src.dateRecorded.isNullOrBlank())
            obj.addProperty("dateRecorded", src.dateRecorded)

        if (!src.dateStarted.isNullOrBlank())
            obj.addProperty("dateStarted", src.dateStarted)

        // Always written, even when it holds the default that the deserializer supplied for a
        // missing "fdbAllergenId".
        obj.addProperty("fdbAllergenId", src.fdbAllergenId)

        if (!src.dateEnded.isNullOrBlank())
            obj.addProperty("dateEnded", src.dateEnded)

        return obj
    }
}
