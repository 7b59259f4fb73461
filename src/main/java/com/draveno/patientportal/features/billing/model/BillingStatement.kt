package com.draveno.patientportal.features.billing.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.draveno.patientportal.core.extensions.toDateWithPattern
import com.draveno.patientportal.core.extensions.toDateWithYear
import kotlinx.parcelize.Parcelize

/**
 * identificationNumber is read from the id key, and oldestAgingBalance is matched by enum constant
 * name.
 */
@Parcelize
data class BillingStatement(
    @SerializedName("totalPatientDue") @Expose val totalPatientDue: Double,
    @SerializedName("oldestAgingBalance") @Expose val oldestAgingBalance: AgeBalances,
    @SerializedName("statementDate") @Expose val statementDate: String,
    @SerializedName("id") @Expose val identificationNumber: String,
    @SerializedName("objectLockVersion") @Expose val objectLockVersion: String,
    @SerializedName("statementNumber") @Expose val statementNumber: String,
    @SerializedName("status") @Expose val status: String
) : Parcelable

/**
 * Formats the statement date, expected in the format `yyyy-MM-dd'T'HH:mm:ss.SSSZ`, for display.
 *
 * @param shortMonth if true the month will be in short format, otherwise long.
 *
 * @return The statement date, or an empty string when it is blank.
 */
fun BillingStatement.formatStatementDateForDisplay(shortMonth: Boolean = false): String {
    // Whitespace-only dates also return empty. Only blank strings are short-circuited here.
    if (statementDate.isBlank()) return ""
    // Any non-blank string, in this format or not, goes straight to toDateWithPattern.
    return statementDate.toDateWithPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").toDateWithYear(shortMonth)
}
