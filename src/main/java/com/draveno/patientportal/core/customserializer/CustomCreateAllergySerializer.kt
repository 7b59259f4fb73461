/*
 * Writes a CreateAllergyEntity as a JsonObject for creating an allergy. Blank or null strings and
 * an empty responses list are left out, while "fdbAllergenIdType" and "fdbAllergenId" are always
 * written.
 */
package com.draveno.patientportal.core.customserializer

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.draveno.patientportal.core.model.allergies.CreateAllergyEntity
import java.lang.reflect.Type

class CustomCreateAllergySerializer: JsonSerializer<CreateAllergyEntity> {
    override fun serialize(src: CreateAllergyEntity?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val obj = JsonObject()
        // Every access goes through src?., so a null src does not throw. Each isNullOrBlank check
        // then sees null and skips its field, while the unconditional addProperty calls store a
        // JSON null.
        if (src?.fdbAllergenDesc.isNullOrBlank().not()) obj.addProperty("fdbAllergenDesc", src?.fdbAllergenDesc)
        obj.addProperty("fdbAllergenIdType", src?.fdbAllergenDesc)
        if (src?.otherResponse.isNullOrBlank().not()) obj.addProperty("otherResponse", src?.otherResponse)
        if (src?.status.isNullOrBlank().not()) obj.addProperty("status", src?.status)
        if (src?.severity.isNullOrBlank().not()) obj.addProperty("severity", src?.severity)
        src?.responses?.let {
            if (it.isNullOrEmpty().not()) {
                // The JsonArray is presized to the list's length. The key is added only when at
                // least one response exists, so an empty list omits "responses" altogether.
                val responses = JsonArray(it.size)
                it.forEach { response -> responses.add(response) }
                obj.add("responses", responses)
            }
        }
        if (src?.dateRecorded.isNullOrBlank().not()) obj.addProperty("dateRecorded", src?.dateRecorded)
        if (src?.dateStarted.isNullOrBlank().not()) obj.addProperty("dateStarted", src?.dateStarted)
        // Written even when unset, so the request always carries this key.
        obj.addProperty("fdbAllergenId", src?.fdbAllergenId)
        if (src?.dateEnded.isNullOrBlank().not()) obj.addProperty("dateEnded", src?.dateEnded)
        return obj
    }
}
