/*
 * Maps a JSON array of allergy search hits into SearchAllergiesResults, with one
 * AllergiesSearchResultEntity per element in input order.
 */
package com.draveno.patientportal.core.customserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.draveno.patientportal.core.model.allergies.AllergiesSearchResultEntity
import com.draveno.patientportal.core.model.allergies.SearchAllergiesResults
import java.lang.reflect.Type

class CustomSearchAllergiesResultsDeserializer : JsonDeserializer<SearchAllergiesResults> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SearchAllergiesResults {
        val newEntity = SearchAllergiesResults(mutableListOf())
        // A null json gives empty results; each element must be a JSON object or asJsonObject
        // throws.
        json?.asJsonArray?.forEach { results ->
            val searchResult = results.asJsonObject
            // Arguments are passed as encryptedId, description, id, category; id is read as a
            // string, and any missing key becomes "".
            newEntity.results.add(AllergiesSearchResultEntity(
                    searchResult["encryptedId"]?.asString ?: "",
                    searchResult["description"]?.asString ?: "",
                    searchResult["id"]?.asString ?: "",
                    searchResult["category"]?.asString ?: ""
            ))
        }
        return newEntity
    }
}
