package app.api

import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.GenericPlacesGeocodingResponse
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.PlaceDetailsResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface GoogleApi {

    /**
     * Paths are relative and resolve against the maps host base URL set in
     * NetworkModule.createGoogleApi.
     */
    @GET("maps/api/geocode/json")
    fun geocode(@Query("address") address: String, @Query("key") key: String): Single<GenericPlacesGeocodingResponse>

    /**
     * geocode returns a Single, while this method and the two after it return an Observable.
     */
    @GET("maps/api/place/nearbysearch/json")
    fun nearbySearch(@QueryMap options: Map<String, String>): Observable<GenericPlacesGeocodingResponse>

    @GET("maps/api/place/textsearch/json")
    fun textSearch(@QueryMap options: Map<String, String>): Observable<GenericPlacesGeocodingResponse>

    @GET("maps/api/place/details/json")
    fun placeDetails(@QueryMap options: Map<String, String>): Observable<PlaceDetailsResponse>
}
