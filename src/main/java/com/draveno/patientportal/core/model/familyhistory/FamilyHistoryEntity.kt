/*
 * Gson model of one patient's family history record: its status and version, current entries, derm
 * history and an optional status change date. @Expose matters only when Gson is built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.draveno.patientportal.core.model.familyhistory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.draveno.patientportal.core.model.json.patientportal.DermHistoryDTO
import java.util.Date

/**
 * Gson does not enforce Kotlin non-null types, so a missing JSON key can leave null in a non-null
 * field. hmFirmUserFamilyMemberResponse is typed Any, so Gson fills it with generic maps, lists,
 * strings or numbers.
 */
data class FamilyHistoryEntity(
    @SerializedName("id") @Expose val id: Int,
    @SerializedName("encryptedId") @Expose val encryptedId: String,
    @SerializedName("patientId") @Expose val patientId: Int,
    @SerializedName("status") @Expose val status: String,
    @SerializedName("type") @Expose val type: String,
    @SerializedName("version") @Expose val version: String,
    @SerializedName("currentFamilyHxs") @Expose val currentFamilyHxs: List<CurrentFamilyHistoryEntity>,
    @SerializedName("hmFirmUserFamilyMemberResponse") @Expose val hmFirmUserFamilyMemberResponse: Any,
    @SerializedName("dermHistory") @Expose val dermHistory: DermHistoryDTO,
    @SerializedName("statusDateChanged") @Expose val statusDateChanged: Date?,
)
