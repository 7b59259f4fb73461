/*
 * Converts a family-history JSON response into a FamilyHistoryEntity by hand. deserialize reads
 * the top-level scalars with fallbacks of 0 or an empty string, then passes the "currentFamilyHxs"
 * array to parseCurrentFamilyHistories and the "dermHistory" object to parseDermHistory, which
 * maps interval labels through findHistoryInterval. No state is kept between calls, and the
 * context argument is never used. The two parsers differ in strictness: every list item must carry
 * its core fields, while each derm-history key is optional.
 */
package com.draveno.patientportal.core.customserializer

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.draveno.patientportal.core.enums.IntervalsForHistory
import com.draveno.patientportal.core.model.familyhistory.CurrentFamilyHistoryEntity
import com.draveno.patientportal.core.model.familyhistory.FamilyHistoryEntity
import com.draveno.patientportal.core.model.json.patientportal.DermHistoryDTO
import java.lang.reflect.Type

class CustomFamilyHistoryDeserializer : JsonDeserializer<FamilyHistoryEntity> {

    /**
     * Builds one CurrentFamilyHistoryEntity per array element, keeping input order; a null array
     * returns an empty list.
     */
    private fun parseCurrentFamilyHistories(availableFamilyHistories: JsonArray?): MutableList<CurrentFamilyHistoryEntity> {
        val newFamilyHistories = mutableListOf<CurrentFamilyHistoryEntity>()
        availableFamilyHistories?.forEach {
            val history = it.asJsonObject
            // The six fields from id to status are read without null checks, so an element missing
            // any of them throws instead of being skipped.
            val id = history["id"].asInt
            val encryptedId = history["encryptedId"].asString
            val dateRecorded = history["dateRecorded"].asString
            val snomedDescriptionTerm = history["snomedDescriptionTerm"].asString
            val snomedConceptId = history["snomedConceptId"].asLong
            val status = history["status"].asString
            // Member and relative lists are taken only when the value is a JSON array; an absent
            // or non-array value becomes an empty list.
            val familyMembers = history.get("familyMembers")
                ?.takeIf { it.isJsonArray }
                ?.asJsonArray
                ?.map { it.asString }
                ?: emptyList()
            val familyRelatives = history.get("familyRelatives")
                ?.takeIf { it.isJsonArray }
                ?.asJsonArray
                ?.map { it.asString }
                ?: emptyList()
            // The false fallback applies only when the key is absent; an explicit JSON null throws
            // on asBoolean.
            val pendingDeletion = history.get("pendingDeletion")?.asBoolean ?: false

            val familyHistory = CurrentFamilyHistoryEntity(
                id,
                encryptedId,
                dateRecorded,
                snomedDescriptionTerm,
                snomedConceptId,
                status,
                familyMembers,
                familyRelatives,
                pendingDeletion
            )

            newFamilyHistories.add(familyHistory)
        }
        return newFamilyHistories
    }

    /**
     * Starts from a default DermHistoryDTO and overwrites only the keys that are present, so
     * absent keys keep the DTO defaults and a null object returns an all-default DTO.
     */
    private fun parseDermHistory(element: JsonObject?): DermHistoryDTO {
        val dermHistory = DermHistoryDTO()
        element?.get("id")?.let { dermHistory.id = it.asInt }
        element?.get("encryptedId")?.asString?.let { dermHistory.encryptedId = it }
        element?.get("pedBirthLbs")?.let { dermHistory.pedBirthLbs = it.asInt }
        element?.get("pedBirthOz")?.let { dermHistory.pedBirthOz = it.asInt }
        element?.get("pedGestAgeBirth")?.let { dermHistory.pedGestAgeBirth = it.asInt }
        element?.get("pedMaternalIllness")?.asString?.let { dermHistory.pedMaternalIllness = it }
        element?.get("shSingleQuestionAlcoholScreening")?.let { dermHistory.shSingleQuestionAlcoholScreening = it.asInt }
        // Exercise and caffeine labels go through findHistoryInterval, so an unrecognised label is
        // stored as NEVER rather than failing.
        element?.get("shExerciseHistory")?.asString?.let { dermHistory.shExerciseHistory = findHistoryInterval(it) }
        element?.get("shCaffineUse")?.asString?.let { dermHistory.setShCaffineUse(findHistoryInterval(it)) }
        element?.get("shOccupation")?.asString?.let { dermHistory.shOccupation = it }
        element?.get("isSunscreen")?.let { dermHistory.isSunscreen = it.asBoolean }
        element?.get("isTanningSalon")?.let { dermHistory.isTanningSalon = it.asBoolean }
        element?.get("isHistoryMelanoma")?.let { dermHistory.isHistoryMelanoma = it.asBoolean }
        element?.get("sunscreenSpf")?.let { dermHistory.sunscreenSpf = it.asInt }
        element?.get("allergyNkda")?.let { dermHistory.allergyNkda = it.asBoolean }
        element?.get("otherFamilyHistories")?.asString?.let { dermHistory.otherFamilyHistories = it }
        element?.get("medicationNone")?.let { dermHistory.medicationNone = it.asBoolean }

        return dermHistory
    }

    /**
     * Compares desc with each constant's toString() in declaration order and returns the first
     * exact, case-sensitive match; a label with no match, or one differing only in letter case,
     * returns NEVER.
     */
    private fun findHistoryInterval(desc: String): IntervalsForHistory {
        for (value in IntervalsForHistory.values()) {
            if (value.toString() == desc) {
                return value
            }
        }
        return IntervalsForHistory.NEVER
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FamilyHistoryEntity {
        // A null json yields a result built entirely from fallbacks, while a non-object element
        // throws.
        val responseBody = json?.asJsonObject
        val id = responseBody?.get("id")?.asInt ?: 0
        val encryptedId = responseBody?.get("encryptedId")?.asString ?: ""
        val patientId = responseBody?.get("patientId")?.asInt ?: 0
        val status = responseBody?.get("status")?.asString ?: ""
        val type = responseBody?.get("type")?.asString ?: ""
        val version = responseBody?.get("version")?.asString ?: ""
        // An absent key gives an empty list, but a value that is present and is not an array
        // throws from asJsonArray.
        val currentFamilyHistories = parseCurrentFamilyHistories(
            responseBody?.get("currentFamilyHxs")?.asJsonArray
        )

        // The raw JsonElement is passed on unparsed; when the key is absent, a plain Any() is
        // passed so this argument is never null.
        val hmFirmUserFamilyMemberResponse = responseBody?.get("hmFirmUserFamilyMemberResponse") ?: Any()

        val dermHistory = parseDermHistory(responseBody?.get("dermHistory")?.asJsonObject)

        return FamilyHistoryEntity(
            id,
            encryptedId,
            patientId,
            status,
            type,
            version,
            currentFamilyHistories,
            hmFirmUserFamilyMemberResponse,
            dermHistory,
            null
        )
    }
}
