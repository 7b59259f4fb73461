package com.draveno.patientportal.core.model.allergies

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Entity class for current allergies api response
 */
@Parcelize
data class CurrentAllergyEntity(
    @Expose
    @SerializedName("id")
    val id: Int,
    @Expose
    @SerializedName("encryptedId")
    val encryptedId: String,
    @Expose
    @SerializedName("displayName")
    val displayName: String,
    @Expose
    @SerializedName("allergenTypeAsString")
    val allergenTypeAsString: String,
    @Expose
    @SerializedName("deletableByPatient")
    val deletableByPatient: Boolean,
    @Expose
    @SerializedName("responses")
    var responses: List<String>,
    @Expose
    @SerializedName("otherResponse")
    var otherResponse: String,
    @Expose
    @SerializedName("status")
    var status: String,
    @Expose
    @SerializedName("severity")
    var severity: String?,
    @Expose
    @SerializedName("dateRecorded")
    val dateRecorded: String,
    @Expose
    @SerializedName("dateStarted")
    var dateStarted: String?,
    @Expose
    @SerializedName("fdbAllergenId")
    val fdbAllergenId: Int,
    @Expose
    @SerializedName("dateEnded")
    var dateEnded: String,
    @Expose
    @SerializedName("pendingDeletion")
    var pendingDeletion: Boolean
) : Parcelable
