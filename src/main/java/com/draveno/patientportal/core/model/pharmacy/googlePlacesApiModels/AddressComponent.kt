package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// Sample
// {"long_name" : "Fort Lauderdale", "short_name" : "Fort Lauderdale", "types" : [ "locality", "political" ]}
data class AddressComponent(
        @SerializedName("long_name") @Expose var longName: String,
        @SerializedName("short_name") @Expose var shortName: String?,
        @Expose var types: List<String>
)
