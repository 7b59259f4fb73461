/*
 * Turns a JSON array into a TestResultListEntity, converting each element to a TestResultEntity in
 * order.
 */
package com.draveno.patientportal.core.customserializer

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.draveno.patientportal.core.model.labresults.TestResultEntity
import com.draveno.patientportal.core.model.labresults.TestResultListEntity
import java.lang.reflect.Type

class CustomLabAndTestResultsDeserializer :
    JsonDeserializer<TestResultListEntity> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TestResultListEntity {
        val newEntity = TestResultListEntity(mutableListOf())
        // A null json gives an empty list; a non-array element throws.
        val results = json?.asJsonArray ?: JsonArray()

        if (results.size() > 0) {
            // A new Gson is used instead of the context, so adapters registered on the calling
            // Gson are not applied to TestResultEntity.
            val gson = Gson()
            for (i in 0 until results.size()) {
                newEntity.testResults.add(gson.fromJson(results[i], TestResultEntity::class.java))
            }
        }
        return newEntity
    }
}
