/*
 * Turns a top-level JSON array of dosage objects into MedicationDosagesResults. deserialize makes
 * a list and passes it to parseDosages to fill, then stores that list on the result. A null json
 * yields a result whose dosage list is empty.
 */
package com.draveno.patientportal.core.customserializer

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.draveno.patientportal.core.model.medication.addmedication.MedicationDosageResult
import com.draveno.patientportal.core.model.medication.addmedication.MedicationDosagesResults
import java.lang.reflect.Type

class CustomDosageSerializer : JsonDeserializer<MedicationDosagesResults> {

    /**
     * Each element must be an object containing "id", "description" and "route". A missing key
     * returns null from get, and the chained asInt or asString then throws.
     */
    private fun parseDosages(jsonArray: JsonArray?, dosagesList: MutableList<MedicationDosageResult>) {
        jsonArray?.let {
            for (jsonItem in jsonArray) {
                val jsonObj = jsonItem.asJsonObject
                val id = jsonObj["id"].asInt
                val description = jsonObj["description"].asString
                val route = jsonObj["route"].asString
                // The arguments go in the order id, route, description, which differs from the
                // order they are read above.
                dosagesList.add(MedicationDosageResult(id, route, description))
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MedicationDosagesResults {
        // The empty list passed here is replaced below by the list that parseDosages fills.
        val results = MedicationDosagesResults(mutableListOf())
        // A non-array json throws here.
        val jsonObj = json?.asJsonArray
        val dosages = mutableListOf<MedicationDosageResult>()
        parseDosages(jsonObj, dosages)
        results.dosages = dosages

        return results
    }

}
