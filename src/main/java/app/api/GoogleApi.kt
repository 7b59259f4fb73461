package app.api

import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.GenericPlacesGeocodingResponse
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.PlaceDetailsResponse
import io.reactivex.Observable
import io.reactivex.Single
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.NearbySearchRequestBody
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.NearbySearchResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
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

    /**
     * Places API (New) nearby search: a POST to another host, so the URL is absolute. The field
     * mask names the place fields the reply carries.
     */
    @Headers("X-Goog-FieldMask: places.id,places.displayName,places.location,places.shortFormattedAddress,places.nationalPhoneNumber,places.addressComponents")
    @POST("https://places.googleapis.com/v1/places:searchNearby")
    fun searchNearby(@Header("X-Goog-Api-Key") key: String, @Body body: NearbySearchRequestBody): Single<NearbySearchResponse>
}
