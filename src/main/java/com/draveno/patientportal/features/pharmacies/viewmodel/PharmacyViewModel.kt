/*
 * Finds pharmacies near the patient's home or current location and saves chosen ones to the
 * patient's profile. loadHomeLocation starts the flow. It looks up a home address built from
 * session info in PharmacyLocationStore, geocodes it on a miss, and then calls setHomeLocation,
 * which makes the home marker and runs the nearby search. With no address, or when geocoding
 * fails, the search centres on userLocation instead. userLocation and savedPharmacies come only
 * from setUserLocation and addPharmacies, so fallback searches and duplicate checks depend on
 * those being called first. Results, loading state, toasts and errors reach the UI through
 * LiveData fields.
 */
package com.draveno.patientportal.features.pharmacies.viewmodel

import viewmodel.RxViewModel
import helpers.PharmacyHelper
import storage.PharmacyLocationStore
import mapper.PlaceMapper
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draveno.patientportal.EMAApplication
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.json.patientportal.PPMyInfoDTO
import com.draveno.patientportal.core.model.pharmacy.PharmacyClusterItem
import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.Center
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.Circle
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.GeocodeApiResponse
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.GeocodePlace
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.GeocodeResponseStatus
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.LatLngLiteral
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.Location
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.LocationRestriction
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.NearbySearchRequestBody
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.NearbySearchResponse
import schedulers.SchedulerProvider
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import app.portal.PatientPortalApi as PatientApi
import app.session.SessionDataSource as Session
import com.google.android.gms.maps.model.LatLng

/**
 * ViewModel for managing pharmacy search, geocoding, and persistence.
 *
 * Provides LiveData objects for loading states, toast/error messages, user location,
 * selected pharmacy markers, and a list of nearby pharmacies.
 *
 * Responsibilities:
 * - Resolve user/home location from patient info or cached coordinates.
 * - Perform geocoding and nearby pharmacy searches with Google APIs.
 * - Save pharmacies to the patient's profile.
 * - Track saved pharmacies and update LiveData for UI state.
 *
 * Lifecycle:
 * Call [loadHomeLocation] to resolve home address/coords, and [savePharmacy] to persist.
 */
class PharmacyViewModel(
    private val patientApi: PatientApi,
    private val session: Session,
    private val geocodePlacesApiKey: String,
    private val placesApiKey: String,
) : RxViewModel() {
    /**
     * Null until setHomeLocation runs. Whether it is present decides if search results select the
     * home marker or emit the user location.
     */
    private var homeItem: PharmacyClusterItem? = null
    /**
     * Written only by setUserLocation. While null, every fallback search ends in the
     * unable_to_determine_location error.
     */
    private var userLocation: LatLngLiteral? = null
    /**
     * Assigned in loadHomeLocation before the cache lookup or geocoding. It is part of the cache
     * key and becomes the home marker's address, so it must be set before applyGeocodePlace or
     * setHomeLocation run.
     */
    private var homeAddress: String = ""
    /**
     * Cleared and refilled only when a search returns at least one place. An empty or failed
     * search leaves the previous results in place.
     */
    private var pharmacyList: MutableList<PharmacyClusterItem> = mutableListOf()
    /**
     * Only grows, through addPharmacies. isAlreadySaved checks candidates against this list.
     */
    private var savedPharmacies: MutableList<PharmacyDTO> = mutableListOf()

    private val _userLocationLive = MutableLiveData<LatLngLiteral?>()
    private val _pharmacyListLive = MutableLiveData<MutableList<PharmacyClusterItem>>()
    /**
     * Set by setGooglePlace. findPharmacyIndex compares item ids against its current value.
     */
    private var googlePlaceLive = MutableLiveData<PharmacyClusterItem?>()
    private val _errorMessageLive = MutableLiveData<Int>()
    private val _toastMessageLive = MutableLiveData<Int>()
    private val _loadingLive = MutableLiveData<Boolean>()
    private val _pharmacySavedLive = MutableLiveData<Boolean>()
    private val _selectedPharmacyLive = MutableLiveData<PharmacyClusterItem?>()

    /**
     * Applies a result from Geocoding API by saving and applying the resolved location.
     *
     * Behavior:
     * - Stores LatLng coordinates in the cache.
     * - Sets home location for pharmacy search.
     *
     * @param geocodePlace The geocoded place result containing formatted address and geometry.
     */
    private fun applyGeocodePlace(geocodePlace: GeocodePlace) {
        // If geometry or its location is missing, this yields null and the whole method does
        // nothing: no cache write and no search.
        val location: Location? =
            geocodePlace.geometry?.location?.let { loc ->
                Location(loc.lat, loc.lng)
            }
        location?.let {
            // The cache write is skipped when no application context is available, but
            // setHomeLocation below still runs.
            EMAApplication.getAppContext()?.let { ctx ->
                PharmacyLocationStore.save(
                    context = ctx,
                    patientId = session.patientId,
                    serverAddress = session.firmId,
                    homeAddress = homeAddress,
                    lat = location.latitude,
                    lng = location.longitude,
                )
            }
            setHomeLocation(
                location.latitude,
                location.longitude,
            )
        }
    }

    /**
     * Two pharmacies count as the same when normalizePhone gives equal results for both phone
     * numbers.
     */
    private fun isAlreadySaved(item: PharmacyClusterItem): Boolean =
        savedPharmacies.any {
            // Saved entries without a phone number never match, so they can't block a save.
            it.phoneNumber != null &&
                PharmacyHelper.normalizePhone(it.phoneNumber) == PharmacyHelper.normalizePhone(item.telephoneNumber)
        }

    /**
     * Creates the home pharmacy marker.
     * Also launches a nearby pharmacies search around these coordinates.
     *
     * @param lat Latitude of the home location.
     * @param lng Longitude of the home location.
     */
    private fun setHomeLocation(
        lat: Double,
        lng: Double,
    ) {
        // Replaces any earlier home marker. It always uses the same placeId, so there is at most
        // one home item at a time.
        homeItem =
            PharmacyClusterItem(
                LatLng(lat, lng),
                "Home",
                homeAddress,
                "userHomePlaceId",
                null,
            ).apply { isHome = true }
        // Every resolved home location, whether cached or geocoded, ends in a search centred on
        // it.
        searchNearbyPharmacies(lat, lng)
    }

    /**
     * Handles the geocode API response and triggers nearby pharmacy search on success.
     *
     * Behavior:
     * - On OK status, extracts the first result and passes it to [applyGeocodePlace], which
     *   saves the location and sets it as home.
     * - On any non-OK status, falls back to [searchFromUserLocation].
     *
     * @param result Geocoding API response containing status and results list.
     */
    private fun handleGeocodeResponseFor(result: GeocodeApiResponse) {
        when (result.status) {
            GeocodeResponseStatus.OK -> {
                // Only the first geocoding result is applied. If results is null, nothing further
                // happens: no home is set and no fallback search runs.
                result.results?.get(0)?.also(::applyGeocodePlace)
            }
            else -> {
                // Any status other than OK falls back to searching around the device location.
                searchFromUserLocation()
            }
        }
    }

    /**
     * Resolve a street address to coordinates using the Geocoding API.
     * On success, defers to [handleGeocodeResponseFor] to apply the location and search.
     * On error, posts an error message and falls back to [searchFromUserLocation].
     *
     * @param address Full or partial address to geocode.
     */
    private fun geocodeAddress(address: String) {
        // Loading is cleared in both callbacks after the response is handled.
        _loadingLive.value = true
        val disposable =
            patientApi
                .fetchMessageThread(address, geocodePlacesApiKey)
                .map { GeocodeApiResponse(GeocodeResponseStatus.valueOf(it.status.name), it.results?.map { place -> GeocodePlace(place.placeId, place.geometry) }) }
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .subscribeWith(
                    object : DisposableSingleObserver<GeocodeApiResponse>() {
                        override fun onSuccess(response: GeocodeApiResponse) {
                            handleGeocodeResponseFor(response)
                            _loadingLive.value = false
                        }

                        override fun onError(e: Throwable) {
                            // The error is reported first, and then a search around userLocation
                            // is still tried, which may post a second error if no location is
                            // known.
                            _errorMessageLive.value = R.string.failed_to_geocode_the_address
                            searchFromUserLocation()
                            _loadingLive.value = false
                        }
                    },
                )
        addDisposable(disposable)
    }

    /**
     * Search nearby pharmacies around the provided coordinates using the Places API.
     * Posts found pharmacies to [pharmacyListLive], selects the home item (if present),
     * and updates UI state. Emits error messages on failure.
     *
     * @param lat Latitude of the search center.
     * @param lng Longitude of the search center.
     */
    private fun searchNearbyPharmacies(
        lat: Double,
        lng: Double,
    ) {
        _loadingLive.value = true
        // The search area is a circle with a 5500-metre radius, about 5.5 km, around the given
        // point, passed as the Places API location restriction.
        val disposable =
            patientApi
                .nearbySearch(placesApiKey, NearbySearchRequestBody(listOf("pharmacy"), LocationRestriction(Circle(Center(lat, lng), 5500.0))))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .subscribeWith(
                    object : DisposableSingleObserver<NearbySearchResponse>() {
                        override fun onSuccess(nearbySearchResponse: NearbySearchResponse) {
                            val places = nearbySearchResponse.places
                            // A null or empty places list skips this block. No toast is shown, and
                            // pharmacyListLive keeps its last value.
                            if (!places.isNullOrEmpty()) {
                                pharmacyList.clear()
                                // Places without a location are dropped, so the list can be
                                // shorter than the response. For example, 10 places with 2 lacking
                                // a location give 8 items.
                                places.forEach { place ->
                                    place.location?.let { location ->
                                        val pharmacy =
                                            PharmacyClusterItem(
                                                LatLng(location.latitude, location.longitude),
                                                place.displayName?.text,
                                                place.shortFormattedAddress,
                                                place.id,
                                                place.nationalPhoneNumber,
                                            ).apply { googlePlaceDetail = place }
                                        pharmacyList.add(pharmacy)
                                    }
                                }
                                showMessage(R.string.found_nearby_pharmacies)
                                // The same list object is posted each time, so observers holding
                                // it will see later clear and add calls on it.
                                _pharmacyListLive.value = pharmacyList
                            }

                            // This runs whether or not any places were found. The home marker is
                            // selected when one exists; otherwise the device location is emitted,
                            // if known, so the map can centre on it.
                            homeItem?.let {
                                _selectedPharmacyLive.value = it
                            } ?: run {
                                userLocation?.also {
                                    _userLocationLive.value = it
                                }
                            }
                            _loadingLive.value = false
                        }

                        override fun onError(e: Throwable) {
                            _loadingLive.value = false
                            // Even when the search fails, the home marker is still selected so the
                            // UI can show it.
                            homeItem?.let {
                                _selectedPharmacyLive.value = it
                            }
                            _errorMessageLive.value = R.string.failed_to_find_nearby_pharmacies
                        }
                    },
                )
        addDisposable(disposable)
    }

    /**
     * Searches nearby pharmacies using the last known user location.
     * If no location is available, posts an error message.
     */
    private fun searchFromUserLocation() {
        // Shared fallback for a missing home address, a non-OK geocode status and a geocode error.
        userLocation?.also {
            searchNearbyPharmacies(it.lat, it.lng)
        } ?: run {
            // postValue delivers on the main thread later, so it works from whatever thread this
            // fallback runs on.
            _errorMessageLive.postValue(R.string.unable_to_determine_location)
        }
    }

    /**
     * Emits a toast message via LiveData.
     *
     * @param resId String resource ID to display.
     */
    private fun showMessage(resId: Int) {
        // With postValue, several messages posted before the main thread runs collapse to the last
        // one. Only that toast reaches observers.
        _toastMessageLive.postValue(resId)
    }

    /**
     * Validates the pharmacy before saving.
     * - Checks if it already exists in saved list.
     * - Ensures it passes [PharmacyHelper.isValid].
     *
     * @param pharmacy Pharmacy to validate.
     * @return True if pharmacy is valid and not duplicate.
     */
    private fun validatePharmacy(pharmacy: PharmacyClusterItem): Boolean {
        // The duplicate check runs first. A pharmacy that is both saved and invalid reports
        // pharmacy_already_saved, and only one toast is posted.
        return when {
            isAlreadySaved(pharmacy) -> {
                showMessage(R.string.pharmacy_already_saved)
                false
            }
            PharmacyHelper.isValid(pharmacy).not() -> {
                showMessage(R.string.pharmacy_save_failed_missing_info)
                false
            }
            else -> true
        }
    }

    /**
     * Saves the given pharmacy to the patient's profile via API.
     * Posts loading, success, or error states in LiveData.
     *
     * @param item Pharmacy to save.
     */
    fun savePharmacy(item: PharmacyClusterItem) {
        // Loading is raised before validation and lowered again on the early return, so a rejected
        // save never leaves the spinner on.
        _loadingLive.value = true
        if (validatePharmacy(item).not()) {
            _loadingLive.value = false
            return
        }
        val disposable =
            patientApi
                .addPharmacy(session.patientId, PharmacyHelper.toDto(item))
                .observeOn(SchedulerProvider.main())
                .subscribeWith(
                    object : DisposableObserver<PharmacyDTO>() {
                        // savedPharmacies is not updated here. Duplicate detection only knows
                        // entries passed in through addPharmacies.
                        override fun onNext(pharmacyDTO: PharmacyDTO) {
                            _pharmacySavedLive.value = true
                            _loadingLive.value = false
                        }

                        override fun onError(e: Throwable) {
                            _loadingLive.value = false
                            _errorMessageLive.value = R.string.unable_to_save_pharmacy
                        }

                        // Completion needs no handling, because onNext has already set the saved
                        // and loading states.
                        override fun onComplete() {
                            // no-op
                        }
                    },
                )
        addDisposable(disposable)
    }

    /**
     * Resolves the user's home location for pharmacy search.
     *
     * Priority order:
     * 1. Use address from [PPMyInfoDTO], reusing any cached coordinates.
     * 2. Geocode the address via the Geocoding API (fallback) and cache the result.
     * 3. If no home address is available, fallback to current user location.
     *
     * Triggers [setHomeLocation] when coordinates are resolved.
     *
     * @param context Android Context used to access cached location.
     */
    fun loadHomeLocation(context: Context) {
        val ppMyInfo = session.myInfo
        // Build home address
        val homeAddr = PharmacyHelper.address(ppMyInfo)
        if (homeAddr.isNotEmpty()) {
            // first try cached coordinates for this patient, server and home address
            homeAddress = homeAddr
            val cached =
                PharmacyLocationStore.load(
                    context = context,
                    patientId = session.patientId,
                    serverAddress = session.firmId,
                    homeAddress = homeAddress,
                )
            if (cached != null) {
                // The pair holds latitude first and longitude second, in the order setHomeLocation
                // takes them. A cache hit skips geocoding entirely.
                setHomeLocation(cached.first.toDouble(), cached.second.toDouble())
            } else {
                // fallback to Geocoding API
                geocodeAddress(homeAddr)
            }
        } else {
            // Home address missing -> use current user location
            searchFromUserLocation()
        }
    }

    /**
     * Read-only views of the backing MutableLiveData fields. Only this class writes to them.
     */
    val selectedPharmacyLive: LiveData<PharmacyClusterItem?>
        get() = _selectedPharmacyLive

    val errorMessageLive: LiveData<Int>
        get() = _errorMessageLive

    val pharmacyListLive: LiveData<MutableList<PharmacyClusterItem>>
        get() = _pharmacyListLive

    val pharmacySavedLive: LiveData<Boolean>
        get() = _pharmacySavedLive

    /**
     * Finds index of a pharmacy in the list.
     * Returns 0 if it matches google place.
     *
     * @param item Pharmacy to find.
     * @return Index of pharmacy or 0 if it matches google place, else null.
     */
    fun findPharmacyIndex(item: PharmacyClusterItem): Int? {
        // Matches by id, then takes the position of that first matching element. If no element
        // matches, index is null.
        val index = pharmacyList.find { it.googlePlaceId == item.googlePlaceId }?.let { pharmacyList.indexOf(it) }
        if (index != null && index != -1) return index
        // An item that is not in pharmacyList but matches the Google place gets index 0. Anything
        // else gets null.
        return if (googlePlaceLive.value?.googlePlaceId == item.googlePlaceId) {
            0
        } else {
            null
        }
    }

    val loadingLive: LiveData<Boolean>
        get() = _loadingLive

    val toastMessageLive: LiveData<Int>
        get() = _toastMessageLive

    val userLocationLive: LiveData<LatLngLiteral?>
        get() = _userLocationLive

    /**
     * Only stores the coordinates. No search starts until a fallback path reads them.
     */
    fun setUserLocation(location: android.location.Location) {
        this.userLocation = LatLngLiteral(location.latitude, location.longitude)
    }

    /**
     * Appends without removing duplicates. Repeated calls with the same DTOs add them again, which
     * doesn't change isAlreadySaved results.
     */
    fun addPharmacies(pharmacies: List<PharmacyDTO>) {
        this.savedPharmacies.addAll(pharmacies)
    }

    fun setGooglePlace(place: com.google.android.libraries.places.api.model.Place) {
        // Replaces the current Google place item. findPharmacyIndex uses its id from then on.
        this.googlePlaceLive.value = PlaceMapper().toClusterItem(place, null)
    }

    fun getGooglePlaceLive(): LiveData<PharmacyClusterItem?> = googlePlaceLive
}
