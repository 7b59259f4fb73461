/*
 * Gson-mapped model of a stored card, keyed by the JSON names in each SerializedName; its one
 * derived check folds the two linkage flags into a single answer.
 */
package com.draveno.patientportal.features.billing.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BillingCreditCard(
    @SerializedName("lastFour") @Expose val lastFour: String,
    @SerializedName("expired") @Expose val expired: Boolean,
    @SerializedName("cardLinkedToPaymentPlan") @Expose val cardLinkedToPaymentPlan: Boolean,
    @SerializedName("cardLinkedToAutoPay") @Expose val cardLinkedToAutoPay: Boolean,
    @SerializedName("expiryMonth") @Expose val expiryMonth: String,
    @SerializedName("expiryYear") @Expose val expiryYear: String,
    @SerializedName("name") @Expose val name: String,
    @SerializedName("id") @Expose val id: Int,
    @SerializedName("brand") @Expose val brand: String,
    @SerializedName("supportedShopperInteractions") @Expose val supportedShopperInteractions: List<String>,
    @SerializedName("type") @Expose val type: String
) {
    /**
     * Either link suffices, so a card tied only to a payment plan still counts; with both flags
     * false it reports no automatic payments.
     */
    fun hasAutomaticPayments(): Boolean {
        return cardLinkedToPaymentPlan || cardLinkedToAutoPay
    }
}
