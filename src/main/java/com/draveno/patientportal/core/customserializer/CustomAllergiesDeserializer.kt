/*
 * Builds a PatientAllergiesEntity from the portal's allergies JSON, filling in defaults for
 * missing keys instead of failing. deserialize reads the top-level scalars itself. It hands the
 * "currentAllergies" array to parseCurrentAllergies and the "dermHistory" object to
 * parseDermHistory, which uses parseIntervalForHistory for its two interval strings. It passes
 * "statusDateChanged" to a fresh DateTypeDeserializer. No state is kept between calls.
 */
package com.draveno.patientportal.core.customserializer

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.draveno.patientportal.core.enums.IntervalsForHistory
import com.draveno.patientportal.core.json.DateTypeDeserializer
import com.draveno.patientportal.core.model.allergies.CurrentAllergyEntity
import com.draveno.patientportal.core.model.allergies.PatientAllergiesEntity
import com.draveno.patientportal.core.model.json.patientportal.DermHistoryDTO
import java.lang.reflect.Type

class CustomAllergiesDeserializer : JsonDeserializer<PatientAllergiesEntity> {
    /**
     * A null element returns a DTO that carries only its own defaults. Each key is copied only
     * when present, so absent keys leave the DTO's field untouched.
     */
    private fun parseDermHistory(element: JsonObject?): DermHistoryDTO {
        val dto = DermHistoryDTO()
        element?.get("id")?.let { dto.id = it.asInt }
        element?.get("encryptedId")?.asString?.let { dto.encryptedId = it }
        element?.get("pedBirthLbs")?.let { dto.pedBirthLbs = it.asInt }
        element?.get("pedBirthOz")?.let { dto.pedBirthOz = it.asInt }
        element?.get("pedGestAgeBirth")?.let { dto.pedGestAgeBirth = it.asInt }
        element?.get("pedMaternalIllness")?.asString?.let { dto.pedMaternalIllness = it }
        element?.get("shSingleQuestionAlcoholScreening")
            ?.let { dto.shSingleQuestionAlcoholScreening = it.asInt }
        element?.get("shExerciseHistory")?.asString?.let {
            dto.shExerciseHistory = parseIntervalForHistory(it)
        }
        element?.get("shCaffineUse")?.asString?.let {
            dto.setShCaffineUse(parseIntervalForHistory(it))
        }
        element?.get("shOccupation")?.asString?.let { dto.shOccupation = it }
        element?.get("isSunscreen")?.let { dto.isSunscreen = it.asBoolean }
        element?.get("isTanningSalon")?.let { dto.isTanningSalon = it.asBoolean }
        element?.get("isHistoryMelanoma")?.let { dto.isHistoryMelanoma = it.asBoolean }
        element?.get("sunscreenSpf")?.let {
            dto.sunscreenSpf = it.asInt
        }
        element?.get("allergyNkda")?.let { dto.allergyNkda = it.asBoolean }
        element?.get("otherFamilyHistories")?.asString?.let { dto.otherFamilyHistories = it }
        element?.get("otherAllergies")?.asString?.let { dto.otherAllergies = it }
        return dto
    }

    /**
     * Scans the constants in declaration order and returns the first whose toString() equals desc
     * exactly. Any string with no match, such as "" or a casing difference, falls back to NEVER.
     */
    private fun parseIntervalForHistory(desc: String): IntervalsForHistory {
        IntervalsForHistory.values().let {
            for (history in it) {
                if (history.toString() == desc) return history
            }
        }
        return IntervalsForHistory.NEVER
    }

    /**
     * A null array gives an empty list. Each element must be a JSON object, because asJsonObject
     * throws for anything else. A missing key takes the default on its line: id -1, empty strings,
     * deletableByPatient true and pendingDeletion false.
     */
    private fun parseCurrentAllergies(obj: JsonArray?): MutableList<CurrentAllergyEntity> {
        val list = mutableListOf<CurrentAllergyEntity>()
        obj?.let {
            for (jsonItem in it) {
                val jsonObj = jsonItem.asJsonObject
                 val id = if (jsonObj.get("id") != null) jsonObj.get("id").asInt else -1
                 val encryptedId = if (jsonObj.get("encryptedId") != null) jsonObj.get("encryptedId").asString else ""
                 val dateRecorded = if (jsonObj.get("dateRecorded") != null) jsonObj.get("dateRecorded").asString else ""
                 val dateStarted = if (jsonObj.get("dateStarted") != null) jsonObj.get("dateStarted").asString else ""
                 val status = if (jsonObj.get("status") != null) jsonObj.get("status").asString else ""
                 val displayName = if (jsonObj.get("displayName") != null) jsonObj.get("displayName").asString else ""
                 val allergenTypeAsString = if (jsonObj.get("allergenTypeAsString") != null) jsonObj.get("allergenTypeAsString").asString else ""
                 val deletableByPatient = if (jsonObj.get("deletableByPatient") != null) jsonObj.get("deletableByPatient").asBoolean else true
                 val severity = if (jsonObj.get("severity") != null) jsonObj.get("severity").asString else ""
                 val fdbAllergenId = if (jsonObj.get("fdbAllergenId") != null) jsonObj.get("fdbAllergenId").asInt else 11111
                 val pendingDeletion = if (jsonObj.get("pendingDeletion") != null) jsonObj.get("pendingDeletion").asBoolean else false
                 val otherResponse = if (jsonObj.get("otherResponse") != null) jsonObj.get("otherResponse").asString else ""
                 val responses = mutableListOf<String>()
                 // Responses are read only when the key holds an array. An absent or non-array
                 // value leaves the list empty, and each array element is read through asString.
                 if (jsonObj.get("responses")?.isJsonArray == true) {
                     for (responseArray in jsonObj.get("responses").asJsonArray) {
                         responses.add(responseArray.asString)
                     }
                 }
                 val dateEnded = if (jsonObj.get("dateEnded") != null) jsonObj.get("dateEnded").asString else ""
                 // These arguments are positional, so their order must follow
                 // CurrentAllergyEntity's constructor and not the read order above. For example,
                 // responses goes sixth and dateEnded goes second to last.
                 list.add(
                     CurrentAllergyEntity(
                         id,
                         encryptedId,
                         displayName,
                         allergenTypeAsString,
                         deletableByPatient,
                         responses,
                         otherResponse,
                         status,
                         severity,
                         dateRecorded,
                         dateStarted,
                         fdbAllergenId,
                         dateEnded,
                         pendingDeletion
                     )
                 )
            }
        }
        return list
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PatientAllergiesEntity? {
        // A null json makes every value below fall back. That gives 0 for the int IDs, "" for the
        // strings, an empty allergy list, a default DermHistoryDTO and a null statusDateChanged.
        val jsonObj = json?.getAsJsonObject()
        val id = jsonObj?.get("id")?.asInt ?: 0
        val encryptedId = jsonObj?.get("encryptedId")?.asString ?: ""
        val patientId = jsonObj?.get("patientId")?.asInt ?: 0
        val status = jsonObj?.get("status")?.asString ?: ""
        val type = jsonObj?.get("type")?.asString ?: ""
        val version = jsonObj?.get("version")?.asString ?: ""
        // If "currentAllergies" or "dermHistory" is present but has the wrong JSON kind,
        // asJsonArray or asJsonObject throws.
        val currentAllergies = parseCurrentAllergies(jsonObj?.get("currentAllergies")?.asJsonArray)
        val dermHistory = parseDermHistory(jsonObj?.get("dermHistory")?.asJsonObject)
        val deserializer = DateTypeDeserializer()
        // getAsJsonPrimitive returns null for a missing key, so the date stays null. typeOfT and
        // context are passed straight through to the date deserializer.
        val statusDateChanged = (jsonObj?.getAsJsonPrimitive("statusDateChanged"))?.let {
            deserializer.deserialize(it, typeOfT, context)
        }
        return PatientAllergiesEntity(
            id,
            encryptedId,
            patientId,
            status,
            type,
            version,
            currentAllergies,
            dermHistory,
            statusDateChanged
        )
    }
}
