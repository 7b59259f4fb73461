/*
 * Holds one insurance record as Gson maps it from JSON: every property takes the key named in its
 * SerializedName annotation and is marked with Expose. Parcelize makes the same object Parcelable,
 * so it can be passed between Android components. Nested addresses, phone numbers and the patient
 * come in as their own types.
 */
package com.draveno.patientportal.core.model.insurance

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.draveno.patientportal.core.model.json.patientportal.AddressDTO
import com.draveno.patientportal.core.model.json.patientportal.BasePhoneNumberDTO
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, so an absent or null JSON key becomes null, and callers must handle
 * null before use. For Parcelize to generate the parceling code, the nested property types must
 * themselves be Parcelable or otherwise supported. eligibilityLastUpdatedTime is kept as the raw
 * string; no date parsing happens here.
 */
@Parcelize
data class InsuranceEntity(
    @Expose
    @SerializedName("id")
    val id: Int?,
    @Expose
    @SerializedName("groupNumber")
    val groupNumber: String?,
    @Expose
    @SerializedName("insuranceCompanyName")
    val insuranceCompanyName: String?,
    @Expose
    @SerializedName("insuranceActive")
    val insuranceActive: Boolean?,
    @Expose
    @SerializedName("patientReportedInvalid")
    val patientReportedInvalid: Boolean?,
    @Expose
    @SerializedName("patientSelfPaying")
    val patientSelfPaying: Boolean?,
    @Expose
    @SerializedName("policyNumber")
    val policyNumber: String?,
    @Expose
    @SerializedName("patient")
    val patient: InsurancePatient?,
    @Expose
    @SerializedName("insuranceAddress")
    val insuranceAddress: AddressDTO?,
    @Expose
    @SerializedName("policyHolderFirstName")
    val policyHolderFirstName: String?,
    @Expose
    @SerializedName("policyHolderLastName")
    val policyHolderLastName: String?,
    @Expose
    @SerializedName("guarantorHomePhoneNumber")
    val guarantorHomePhoneNumber: BasePhoneNumberDTO?,
    @Expose
    @SerializedName("guarantorWorkPhoneNumber")
    val guarantorWorkPhoneNumber: BasePhoneNumberDTO?,
    @Expose
    @SerializedName("insurancePhoneNumber")
    val insurancePhoneNumber: BasePhoneNumberDTO?,
    @Expose
    @SerializedName("guarantorAddress")
    val guarantorAddress: AddressDTO?,
    @Expose
    @SerializedName("guarantorFirstName")
    val guarantorFirstName: String?,
    @Expose
    @SerializedName("guarantorLastName")
    val guarantorLastName: String?,
    @Expose
    @SerializedName("policyHolderAddress")
    val policyHolderAddress: AddressDTO?,
    @Expose
    @SerializedName("policyHolderEmployerAddress")
    val policyHolderEmployerAddress: AddressDTO?,
    @Expose
    @SerializedName("policyType")
    val policyType: String?,
    @Expose
    @SerializedName("eligibilityLastUpdatedTime")
    val eligibilityLastUpdatedTime: String?,
) : Parcelable
