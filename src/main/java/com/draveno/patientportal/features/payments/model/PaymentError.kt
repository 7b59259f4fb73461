/*
 * Carries a payment failure's message and error log id, and logs them whenever the message is
 * read.
 */
package com.draveno.patientportal.features.payments.model

import android.util.Log

data class PaymentError (
    val message: String?,
    val errorLogId: String?,
) {

    fun getErrorMessage(): String? {
        message?.let {
            // The errorLogId line is added only when the id is neither null nor empty, and nothing
            // is logged at all when the message is null.
            Log.e("APPatientDebug", "$message${if(errorLogId.isNullOrEmpty()) "" else "\n(errorLogId: ${errorLogId})"}")
        }

        return message
    }
}
