package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

import com.google.gson.annotations.Expose

// Sample:
// "geometry" : { "location" : { "lat" : 37.3897616, "lng" : -122.0838511 },
//                "viewport" : { "northeast" : {"lat" : 37.39125673029150,"lng" : -122.0798749697085 },
//                               "southwest" : {"lat" : 37.38855876970850,"lng" : -122.0825729302915 }}},
data class Geometry(
        @Expose var location: LatLngLiteral?,
        @Expose var viewport: Bounds?
)
