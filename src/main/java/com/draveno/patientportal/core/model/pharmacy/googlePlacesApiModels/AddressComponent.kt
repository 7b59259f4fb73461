package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// Sample
// {"long_name" : "Fort Lauderdale", "short_name" : "Fort Lauderdale", "types" : [ "locality", "political" ]}
data class AddressComponent(
        @SerializedName(value = "long_name", alternate = ["longText"]) @Expose var longName: String,
        @SerializedName(value = "short_name", alternate = ["shortText"]) @Expose var shortName: String?,
        @Expose var types: List<String>
)
