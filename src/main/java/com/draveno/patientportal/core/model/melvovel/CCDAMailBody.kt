/*
 * Gson-mapped mail payload whose three keys are non-null vars, so each can be reassigned after
 * construction.
 */
package com.draveno.patientportal.core.model.melvovel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CCDAMailBody(
    @SerializedName("recipient")
    @Expose
    var recipient: String,

    @SerializedName("subject")
    @Expose
    var subject: String,

    @SerializedName("messageBody")
    @Expose
    var messageBody: String
)
