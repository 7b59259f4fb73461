/*
 * Parcelable payment setup data that reports whether any methods are present and maps its
 * environment string to an Adyen Environment.
 */
package com.draveno.patientportal.features.payments.model

import android.os.Parcelable
import com.adyen.checkout.core.api.Environment
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmaPaymentConfiguration(
    @Expose val environment: String?,
    @Expose val countryCode: String?,
    @Expose val paymentMethods: List<EmaPaymentMethod>?,
    @Expose val clientKey: String,
    @Expose val currencyCode: String?,
): Parcelable {
    /**
     * True only when the list is non-null and has at least one method.
     */
    fun hasPaymentMethods() = !paymentMethods.isNullOrEmpty()

    /**
     * Only the exact, case-sensitive string LIVE selects UNITED_STATES; null or any other value,
     * such as live, gives TEST.
     */
    fun toAdyenEnvironment(): Environment =
        if (this.environment == "LIVE") Environment.UNITED_STATES else Environment.TEST
}
