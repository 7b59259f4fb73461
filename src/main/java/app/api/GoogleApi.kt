package app.api

import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.GenericPlacesGeocodingResponse
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.PlaceDetailsResponse
import rx.core.k_2
import wh.t_2
import wh.u_2

interface GoogleApi {

    /**
     * Paths are relative and resolve against the maps host base URL set in
     * NetworkModule.createGoogleApi.
     */
    @wh.f_2("maps/api/geocode/json")
    fun geocode(@t_2("address") address: String, @t_2("key") key: String): k_2<GenericPlacesGeocodingResponse>

    /**
     * geocode returns k_2, while this method and the two after it return le.f_2.
     */
    @wh.f_2("maps/api/place/nearbysearch/json")
    fun nearbySearch(@u_2 options: Map<String, String>): le.f_2<GenericPlacesGeocodingResponse>

    @wh.f_2("maps/api/place/textsearch/json")
    fun textSearch(@u_2 options: Map<String, String>): le.f_2<GenericPlacesGeocodingResponse>

    @wh.f_2("maps/api/place/details/json")
    fun placeDetails(@u_2 options: Map<String, String>): le.f_2<PlaceDetailsResponse>
}
