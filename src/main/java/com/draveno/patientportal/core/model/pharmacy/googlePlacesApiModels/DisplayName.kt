/*
 * Text and language code of a place name, mapped from JSON by Gson.
 */
package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose

data class DisplayName(
    @Expose
    var text: String,
    @Expose
    var languageCode: String
)
