/*
 * Gson deserializer that builds SearchFamilyConditionsResults from a JSON array of objects,
 * reading term, conceptId and id by hand into FamilyConditionEntity values. A null input gives
 * empty results.
 */
package com.draveno.patientportal.core.customserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.draveno.patientportal.core.model.familyhistory.FamilyConditionEntity
import com.draveno.patientportal.core.model.familyhistory.SearchFamilyConditionsResults

import java.lang.reflect.Type
import java.util.ArrayList

class CustomSearchFamilyConditionDeserializer: JsonDeserializer<SearchFamilyConditionsResults> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SearchFamilyConditionsResults {

        val results = ArrayList<FamilyConditionEntity>()
        // The wrapper holds the same list reference, so entries added below appear in the returned
        // results.
        val listResults = SearchFamilyConditionsResults(results)

        json?.asJsonArray?.forEach {
            val jsonObject = it.asJsonObject

            // A missing key returns null and the call then throws NullPointerException; a
            // non-numeric conceptId or id throws NumberFormatException.
            val term = jsonObject["term"].asString
            val conceptId = jsonObject["conceptId"].asLong
            val id = jsonObject["id"].asInt

            results.add(FamilyConditionEntity(term,conceptId, id))
        }

        return listResults
    }
}
