/*
 * Drives a pharmacy search map: it finds places around the patient's profile address or device
 * location, shows details for a selected place, and posts a chosen one to the portal as a new
 * pharmacy. onLocationReceived starts the flow by geocoding the profile address when there is one
 * and then running a nearby search. After that geocode, a Home entry at lastLocation is placed
 * first in later nearby and query search results. Results are kept in places, whose order matches
 * the markers, and selecting one attaches place details from placeDetailsCache or from a details
 * request. onAddPharmacyClicked succeeds only after such details are attached, since the address
 * it sends is read from them. Each of the five requests is registered through addDisposable and
 * reports failures through handleError.
 */
package com.draveno.patientportal.features.pharmacies.presenters;

import android.location.Location;

import base.BasePresenter;

import com.dranora.nano.util.StringUtil;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.model.json.patientportal.AddressDTO;
import com.draveno.patientportal.core.model.json.patientportal.PPMyInfoDTO;
import com.draveno.patientportal.core.model.pharmacy.PharmacyClusterItem;
import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.AddressComponent;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.GenericPlacesGeocodingResponse;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.Geometry;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.LatLngLiteral;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.Place;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.PlaceDetailsResponse;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.PlacesSearchStatus;
import com.draveno.patientportal.core.utils.RxSchedulers;

import contracts.AddPharmacyContract;

import converters.PlaceConverter;

import app.portal.AppPreferences;
import app.portal.PatientPortalApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.rules.StringProvider;

import io.reactivex.observers.DisposableObserver;

import app.pharmacy.views.PharmacySearchView;

public class AddPharmacyPresenterImp extends BasePresenter implements AddPharmacyContract {

    /**
     * Supplies both the profile from getMyInfo, used for the address to geocode and the Home
     * address text, and the session id sent with addPharmacy.
     */
    AppPreferences patientInfoProvider;

    /**
     * Its isEmpty decides whether address parts, separators and the whole formatted address count
     * as blank.
     */
    private final StringProvider textValidator;
    /**
     * Backs every request in this class: submitPayment, submitRegistration, fetchMessageThread,
     * submitForm and addPharmacy.
     */
    private final PatientPortalApi placesApi;
    /**
     * Sent as the key with each search, details and geocoding request; it stays null until
     * setApiKey is called.
     */
    private String apiKey;
    /**
     * Center for nearby searches and the Home entry's position. A non-null GPS fix sets it, and it
     * is replaced by the first geocoding result when that result has geometry.
     */
    private LatLngLiteral lastLocation;

    /**
     * Current results in display order, with Home at index 0 when present. onPharmacySelected
     * matches selections against it, and showPlaceResult uses an entry's index here as its marker
     * index.
     */
    ArrayList places = new ArrayList();
    /**
     * Set to true once the profile address geocodes with results and not reset here, so every
     * later non-null search result list gets a Home entry prepended.
     */
    boolean hasHomePlace = false;
    private static final String HOME_NAME = "Home";

    /**
     * Place id of the first geocoding result, given to the Home entry so a selection of Home can
     * be matched back to it in places.
     */
    private String homePlaceId;

    /**
     * Stores details under the place id from the details response and is read with the selected
     * item's googlePlaceId, so a repeat selection skips the request.
     */
    Map placeDetailsCache = new HashMap<String, Place>();

    /**
     * Each constant carries the literal string used in the request maps. PHARMACY_KEY and
     * RADIUS_DISTANCE_METERS go in as values, not keys, giving type=pharmacy and radius=5500.
     */
    private enum SearchQueryKeys {
        KEY("key"),
        REFERENCE_KEY("reference"),
        LOCATION_KEY("location"),
        RANK_BY_KEY("rankby"),
        DISTANCE_KEY("distance"),
        QUERY_KEY("query"),
        RADIUS_KEY("radius"),
        PHARMACY_KEY("pharmacy"),
        TYPE_KEY("type"),
        RADIUS_DISTANCE_METERS("5500"),
        INPUT_KEY("input"),
        INPUT_TYPE_KEY("inputtype"),
        FIELDS_KEY("fields");

        final String keyValue;

        SearchQueryKeys(String keyValue) {
            this.keyValue = keyValue;
        }
    }

    /**
     * PharmacyDTOs the patient already has, appended by setAddedPharmacies and read by
     * isAlreadyAdded to block duplicates.
     */
    private final List addedPharmacies = new ArrayList<>();

    public AddPharmacyPresenterImp(AppPreferences patientInfoProvider, PatientPortalApi api, StringProvider textValidator) {
        this.patientInfoProvider = patientInfoProvider;
        this.placesApi = api;
        this.textValidator = textValidator;

        placeDetailsCache.clear();
    }

    /**
     * A null location keeps any earlier fix. When isEmpty returns false for the formatted profile
     * address, geocoding that address takes priority and GPS is only the fallback. Otherwise the
     * nearby search centers on the last GPS fix, or the no-location error is shown.
     */
    @Override
    public void onLocationReceived(Location location) {
        if (location != null) {
            lastLocation = new LatLngLiteral(location.getLatitude(), location.getLongitude());
        }
        // A null profile makes formatAddress return an empty string.
        PPMyInfoDTO address = patientInfoProvider.getMyInfo();
        if (!textValidator.isEmpty(formatAddress(address))) {
            geocodeAddress(formatAddress(address));
        } else {
            if (lastLocation != null)
                searchNearby(lastLocation);
            else
                showNoLocationError();
        }
    }

    /**
     * Replaces all results with the one converted autocomplete place, so a later
     * onPharmacySelected can match only that place; no Home entry is added on this path.
     */
    @Override
    public void onAutocompletePlace(com.google.android.libraries.places.api.model.Place place) {
        PlaceConverter autoCompleteConverter = new PlaceConverter();
        Place googlePLace = autoCompleteConverter.convert(place, null);
        places.clear();
        places.add(googlePLace);
        ((PharmacySearchView) view).showPlace(googlePLace);
    }

    @Override
    public void onAddPharmacyClicked(PharmacyClusterItem pharmacy) {
        // validateItem shows its own message on failure, except for the Home entry, which is
        // rejected without one.
        if (validateItem(pharmacy)) {
            addPharmacy(Objects.requireNonNull(pharmacy));
        }
    }

    /**
     * Checks run in order: null item, Home entry, duplicate phone, then title plus attached place
     * detail with address components. The first failing check decides the message.
     */
    private boolean validateItem(PharmacyClusterItem pharmacy) {
        if (pharmacy == null) {
            showMessageRes(R.string.add_pharmacy_error_message);
            return false;
        } else {
            if (pharmacy.isHome()) {
                return false;
            } else {
                if (isAlreadyAdded(pharmacy)) {
                    showMessageRes(R.string.pharmacy_already_added_message);
                    return false;
                } else {
                    if (hasAddressData(pharmacy)) {
                        return true;
                    } else {
                        showMessageRes(R.string.add_pharmacy_error_message);
                    }
                }
            }
        }
        return false;
    }

    /**
     * An entry is a duplicate when its phone, trimmed, equals the item's telephone number exactly;
     * neither side is otherwise normalized, and stored entries with a null phone never match.
     */
    private boolean isAlreadyAdded(PharmacyClusterItem pharmacy) {
        for (Object pharmacyObj : addedPharmacies) {
            PharmacyDTO dto = (PharmacyDTO) pharmacyObj;
            if (dto.getPhoneNumber() != null) {
                if (dto.getPhoneNumber().trim().equals(pharmacy.getTelephoneNumber())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Public and unchecked. Callers other than onAddPharmacyClicked must make sure the item has
     * place detail, or buildPharmacyDto throws NullPointerException. On success the view stops
     * loading and shows its empty state.
     */
    public void addPharmacy(PharmacyClusterItem pharmacy) {
        ((PharmacySearchView) view).showLoading();

        PharmacyDTO dto = buildPharmacyDto(pharmacy);

        addDisposable(placesApi.addPharmacy(patientInfoProvider.getSessionId(), dto)
                .compose(RxSchedulers.<PharmacyDTO>singleSchedulers())
                .subscribeWith(new DisposableObserver<PharmacyDTO>() {

                       public void onSuccess(PharmacyDTO pp) {
                           ((PharmacySearchView) view).stopLoading();
                           ((PharmacySearchView) view).showEmptyState();
                       }

                       @Override
                       public void onError(Throwable e) {
                           handleError(view, e);
                       }

                       // Each emission is passed to onSuccess; onComplete does nothing. The other
                       // observers in this class follow the same pattern.
                       @Override
                       public void onNext(PharmacyDTO pp) {
                           onSuccess(pp);
                       }

                       @Override
                       public void onComplete() {
                       }
                   }
                ));
    }

    /**
     * Passes a string resource id to the view's showPharmacyCount, which is how this presenter
     * shows its resource-based messages; nothing happens when no view is attached.
     */
    private void showMessageRes(int showError) {
        if (view != null) {
            ((PharmacySearchView) view).showPharmacyCount(showError);
        }
    }

    /**
     * Shows a literal error text, or does nothing when no view is attached.
     */
    private void showErrorMessage(String showError) {
        if (view != null) {
            ((PharmacySearchView) view).showError(showError);
        }
    }

    /**
     * Name comes from the item title, phone from normalizePhone and address from the attached
     * place detail via toAddressDto.
     */
    private PharmacyDTO buildPharmacyDto(PharmacyClusterItem pharmacy) {
        PharmacyDTO dto = new PharmacyDTO();
        dto.setName(pharmacy.getTitle());
        dto.setPhoneNumber(normalizePhone(pharmacy.getTelephoneNumber()));
        dto.setAddress(toAddressDto(Objects.requireNonNull(pharmacy.getGooglePlaceDetail())));
        return dto;
    }

    /**
     * Strips parentheses, hyphens and every space. For example, "(555) 123-4567" becomes "555
     * 1234567" after the first step and "5551234567" at the end. A null input gives an empty
     * string.
     */
    private String normalizePhone(String phone) {
        if (phone != null) {
            phone = phone.replaceAll("[()-]", "");
            phone = phone.trim();
            return phone.replace(" ", "");
        }
        return "";
    }

    /**
     * Each component sets at most one field, chosen by its first matching type in this chain. A
     * later component with the same type overwrites city, state, country or zipcode. State uses
     * the short name, and city, country and zipcode use the long name.
     */
    private AddressDTO toAddressDto(Place googlePlace) {
        AddressDTO dto = new AddressDTO();
        for (AddressComponent component : googlePlace.getAddressComponents()) {
            // Route and street number both build street1 through joinWords. Route "Elm" then
            // number "12" gives " Elm" and then "12  Elm"; the reverse order gives "12 " and then
            // "12  Elm".
            if (component.getTypes().contains("route")) {
                dto.setStreet1(joinWords(component.getShortName(), dto.getStreet1()));
            } else if (component.getTypes().contains("street_number")) {
                dto.setStreet1(joinWords(dto.getStreet1(), component.getShortName()));
            } else if (component.getTypes().contains("locality")) {
                dto.setCity(component.getLongName());
            } else if (component.getTypes().contains("administrative_area_level_1")) {
                dto.setState(component.getShortName());
            } else if (component.getTypes().contains("country")) {
                dto.setCountry(component.getLongName());
            } else if (component.getTypes().contains("postal_code")) {
                dto.setZipcode(component.getLongName());
            }
        }
        return dto;
    }

    /**
     * Returns prefix, a space, then word, with null read as empty. For example, ("Elm", null)
     * gives " Elm".
     */
    private String joinWords(String word, String prefix) {
        return (prefix == null ? "" : prefix) + " " + (word == null ? "" : word);
    }

    @Override
    public void onPharmacySelected(PharmacyClusterItem selectedPharmacy) {
        // A null selection shows a generic error. A selection whose googlePlaceId is null or
        // matches no entry in places does nothing.
        if (selectedPharmacy != null) {
            for (Object placeObj : places) {
                Place place = (Place) placeObj;
                // Only the first place with a matching id is shown.
                if (selectedPharmacy.getGooglePlaceId() != null && place.getPlaceId().equals(selectedPharmacy.getGooglePlaceId())) {
                    showPlaceResult(selectedPharmacy, place);
                    return;
                }
            }
        } else {
            showErrorMessage("Oops, there was an error. Please try again later");
        }
    }

    private void showPlaceResult(PharmacyClusterItem selectedPharmacy, Place place) {
        if (view == null) {
            return;
        }

        // Home shows the formatted profile address with an empty phone and fetches no details.
        if (place.isHome()) {
            ((PharmacySearchView) view).showPharmacyDetails(place.getName(), getHomeAddressText(), "", selectedPharmacy);
        } else {
            ((PharmacySearchView) view).showPharmacyDetails(selectedPharmacy.getTitle(), selectedPharmacy.getSnippet(), selectedPharmacy.getTelephoneNumber(), selectedPharmacy);

            // Use cached place details when available, otherwise fetch them
            Place cachedPlace = (Place) placeDetailsCache.get(selectedPharmacy.getGooglePlaceId());
            // The view first gets the cluster item's own title, snippet and phone, then the detail
            // values. A cache hit attaches the detail at once; a miss attaches it when
            // fetchPlaceDetails succeeds. validateItem needs that detail before an add can go
            // through.
            if (cachedPlace != null) {
                selectedPharmacy.setGooglePlaceDetail(cachedPlace);
                ((PharmacySearchView) view).showPharmacyDetails(cachedPlace.getName(), cachedPlace.getFormattedAddress(), cachedPlace.getFormattedPhoneNumber(), selectedPharmacy);
            } else {
                fetchPlaceDetails(selectedPharmacy.getGooglePlaceId(), selectedPharmacy);
            }

            // The index in places serves as the marker index, because places keeps the order last
            // sent to showPharmacies or showPlace.
            int placeIndex = places.indexOf(place);
            ((PharmacySearchView) view).showMarker(placeIndex);
        }
    }

    @Override
    public void searchPharmacies(String query) {
        ((PharmacySearchView) view).showLoading();

        // setApiKey must have run first, or the key entry is null.
        Map<String, String> map = new HashMap<>();
        map.put(SearchQueryKeys.QUERY_KEY.keyValue, query);
        map.put(SearchQueryKeys.TYPE_KEY.keyValue, SearchQueryKeys.PHARMACY_KEY.keyValue);
        map.put(SearchQueryKeys.RADIUS_KEY.keyValue, SearchQueryKeys.RADIUS_DISTANCE_METERS.keyValue);
        map.put(SearchQueryKeys.KEY.keyValue, apiKey);

        addDisposable(placesApi.submitPayment(map)
                .compose(RxSchedulers.<GenericPlacesGeocodingResponse>singleSchedulers())
                .subscribeWith(new DisposableObserver<GenericPlacesGeocodingResponse>() {

                       public void onSuccess(GenericPlacesGeocodingResponse genericPlacesResponse) {
                           ((PharmacySearchView) view).stopLoading();
                           // Loading stops before the status is read. ZERO_RESULTS shows the
                           // no-results string, and any status other than OK shows a generic error
                           // text.
                           if (genericPlacesResponse.getStatus().equals(PlacesSearchStatus.OK)) {
                               List<Place> googlePlaces = genericPlacesResponse.getResults();
                               if (hasHomePlace && googlePlaces != null) {
                                   //HomePlace should be displayed first
                                   googlePlaces.add(0, buildHomePlace());
                               }
                               // Attributions are joined and shown together with the map; without
                               // them the map is hidden.
                               if (genericPlacesResponse.getHtmlAttributions() != null && !genericPlacesResponse.getHtmlAttributions().isEmpty()) {
                                   showHtmlAttributions(genericPlacesResponse.getHtmlAttributions());
                               } else {
                                   ((PharmacySearchView) view).hideMap();
                               }

                               // places is replaced only for a non-empty list, so a null list, or
                               // an empty one with no Home entry, leaves the earlier results and
                               // markers in place.
                               if (googlePlaces != null && !googlePlaces.isEmpty()) {
                                   places.clear();
                                   places.addAll(googlePlaces);

                                   ((PharmacySearchView) view).showPharmacies(googlePlaces);
                               }
                           } else if (genericPlacesResponse.getStatus().equals(PlacesSearchStatus.ZERO_RESULTS)) {
                               ((PharmacySearchView) view).showPharmacyCount(R.string.find_place_request_no_results);
                           } else {
                               ((PharmacySearchView) view).showError("Oops, there was an error. Please try again later");
                           }
                       }

                       @Override
                       public void onError(Throwable e) {
                           handleError(view, e);
                       }

                       @Override
                       public void onNext(GenericPlacesGeocodingResponse genericPlacesResponse) {
                           onSuccess(genericPlacesResponse);
                       }

                       @Override
                       public void onComplete() {
                       }
                   }

                ));
    }

    @Override
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Joins street1, city, state and zipcode, skipping blank parts, with a comma after each of the
     * first three that is present. For example, "1 Main St", "Austin", "TX", "78701" gives "1 Main
     * St,Austin,TX,78701", and without a zipcode it gives "1 Main St,Austin,TX,".
     */
    String formatAddress(PPMyInfoDTO address) {
        if (address == null) {
            return "";
        }

        final String separator = ",";

        StringBuilder addressText = new StringBuilder();
        appendIfNotEmpty(address.getStreet1(), true, separator, addressText);
        appendIfNotEmpty(address.getCity(), true, separator, addressText);
        appendIfNotEmpty(address.getState(), true, separator, addressText);
        appendIfNotEmpty(address.getZipcode(), false, "", addressText);
        return addressText.toString();
    }

    private String getHomeAddressText() {
        PPMyInfoDTO address = patientInfoProvider.getMyInfo();
        return formatAddress(address);
    }

    /**
     * Appends only when text is non-null and isEmpty returns false for it. The separator follows
     * only text that was appended.
     */
    private void appendIfNotEmpty(String text, boolean separate, String separator, StringBuilder fullText) {
        boolean appended = false;
        if (text != null && !textValidator.isEmpty(text)) {
            fullText.append(text);
            appended = true;
        }

        if (separate && appended && !textValidator.isEmpty(separator)) {
            fullText.append(separator);
        }
    }

    /**
     * Copies lastLocation's coordinates into a new LatLngLiteral instead of sharing the object,
     * and uses homePlaceId and the name "Home".
     */
    Place buildHomePlace() {
        LatLngLiteral fake = new LatLngLiteral(lastLocation.getLat(), lastLocation.getLng());
        Geometry geom = new Geometry(fake, null);

        return new Place(homePlaceId, geom, HOME_NAME, null, null, null, null, false, true);
    }

    /**
     * Only the first result is used. On a non-OK status or empty results it falls back through
     * searchNearbyOrError and leaves hasHomePlace unchanged.
     */
    void handleGeocodeResponse(GenericPlacesGeocodingResponse geocodingResponse) {
        if (geocodingResponse.getStatus().equals(PlacesSearchStatus.OK) && geocodingResponse.getResults() != null && !geocodingResponse.getResults().isEmpty()) {
            Place foundHome = (Place) geocodingResponse.getResults().get(0);

            if (foundHome.getGeometry() != null) {
                lastLocation = foundHome.getGeometry().getLocation();
            }

            homePlaceId = foundHome.getPlaceId();
            hasHomePlace = true;

            searchNearby(lastLocation);
        } else {
            searchNearbyOrError();
        }
    }

    private void searchNearbyOrError() {
        if (lastLocation != null)
            searchNearby(lastLocation);
        else
            showNoLocationError();
    }

    private void showNoLocationError() {
        showErrorMessage("No gps location nor address available");
    }

    /**
     * Each attribution is followed by "<br>"; for example, entries a and b give "a<br>b<br>".
     */
    void showHtmlAttributions(List htmlAttributions) {
        StringBuilder builder = new StringBuilder();
        for (Object curr : htmlAttributions) {
            builder.append(curr);
            builder.append("<br>");
        }

        ((PharmacySearchView) view).showMap();
        ((PharmacySearchView) view).showMessage(builder.toString());
    }

    /**
     * Sends location as "lat,lng" (40.7 and -74.0 give "40.7,-74.0"), radius 5500, type pharmacy
     * and the key through submitRegistration. Unlike searchPharmacies it does not check the
     * status; results are applied the same way, and loading stops last.
     */
    private void searchNearby(LatLngLiteral home) {
        Map<String, String> map = new HashMap<>();
        map.put(SearchQueryKeys.LOCATION_KEY.keyValue, home.getLat() + "," + home.getLng());
        map.put(SearchQueryKeys.RADIUS_KEY.keyValue, SearchQueryKeys.RADIUS_DISTANCE_METERS.keyValue);
        map.put(SearchQueryKeys.TYPE_KEY.keyValue, SearchQueryKeys.PHARMACY_KEY.keyValue);
        map.put(SearchQueryKeys.KEY.keyValue, apiKey);
        ((PharmacySearchView) view).showLoading();

        addDisposable(placesApi.submitRegistration(map)
                .compose(RxSchedulers.<GenericPlacesGeocodingResponse>singleSchedulers())
                .subscribeWith(new DisposableObserver<GenericPlacesGeocodingResponse>() {

                       public void onSuccess(GenericPlacesGeocodingResponse genericPlacesResponse) {
                           List<Place> googlePlaces = genericPlacesResponse.getResults();

                           if (hasHomePlace && googlePlaces != null) {
                               //HomePlace should be displayed first
                               googlePlaces.add(0, buildHomePlace());
                           }

                           if (genericPlacesResponse.getHtmlAttributions() != null && !genericPlacesResponse.getHtmlAttributions().isEmpty()) {
                               showHtmlAttributions(genericPlacesResponse.getHtmlAttributions());
                           } else {
                               ((PharmacySearchView) view).hideMap();
                           }

                           if (googlePlaces != null && !googlePlaces.isEmpty()) {
                               places.clear();
                               places.addAll(googlePlaces);

                               ((PharmacySearchView) view).showPharmacies(googlePlaces);
                           }

                           ((PharmacySearchView) view).stopLoading();
                       }

                       @Override
                       public void onError(Throwable e) {
                           handleError(view, e);
                       }

                       @Override
                       public void onNext(GenericPlacesGeocodingResponse genericPlacesResponse) {
                           onSuccess(genericPlacesResponse);
                       }

                       @Override
                       public void onComplete() {
                       }
                   }
                ));
    }

    /**
     * The raw address text and key go to fetchMessageThread, converted with toObservable.
     * handleGeocodeResponse runs before stopLoading, so a nearby search it starts calls
     * showLoading before this stopLoading.
     */
    public void geocodeAddress(String address) {
        ((PharmacySearchView) view).showLoading();

        addDisposable(placesApi.fetchMessageThread(address, apiKey)
                .toObservable()
                .compose(RxSchedulers.<GenericPlacesGeocodingResponse>singleSchedulers())
                .subscribeWith(new DisposableObserver<GenericPlacesGeocodingResponse>() {

                       public void onSuccess(GenericPlacesGeocodingResponse genericPlacesResponse) {
                           handleGeocodeResponse(genericPlacesResponse);
                           ((PharmacySearchView) view).stopLoading();
                       }

                       @Override
                       public void onError(Throwable e) {
                           handleError(view, e);
                       }

                       @Override
                       public void onNext(GenericPlacesGeocodingResponse genericPlacesResponse) {
                           onSuccess(genericPlacesResponse);
                       }

                       @Override
                       public void onComplete() {
                       }
                   }
                ));
    }

    /**
     * Sends the place id under reference, with the key, through submitForm. On success it attaches
     * the result to the item, caches it under the result's own place id and shows its name,
     * formatted address and phone.
     */
    public void fetchPlaceDetails(String placeId, PharmacyClusterItem selectedPharmacy) {
        Map<String, String> map = new HashMap<>();
        map.put(SearchQueryKeys.REFERENCE_KEY.keyValue, placeId);
        map.put(SearchQueryKeys.KEY.keyValue, apiKey);
        ((PharmacySearchView) view).showLoading();

        addDisposable(placesApi.submitForm(map)
                .compose(RxSchedulers.<PlaceDetailsResponse>singleSchedulers())
                .subscribeWith(new DisposableObserver<PlaceDetailsResponse>() {

                       public void onSuccess(PlaceDetailsResponse placeDetailsResponse) {
                           ((PharmacySearchView) view).stopLoading();

                           Place place = placeDetailsResponse.getResult();
                           selectedPharmacy.setGooglePlaceDetail(place);

                           placeDetailsCache.put(place.getPlaceId(), place);

                           ((PharmacySearchView) view).showPharmacyDetails(place.getName(), place.getFormattedAddress(), place.getFormattedPhoneNumber(), selectedPharmacy);
                       }

                       @Override
                       public void onError(Throwable e) {
                           handleError(view, e);
                       }

                       @Override
                       public void onNext(PlaceDetailsResponse placeDetailsResponse) {
                           onSuccess(placeDetailsResponse);
                       }

                       @Override
                       public void onComplete() {
                       }
                   }
                ));
    }

    /**
     * Appends; entries from earlier calls stay.
     */
    @Override
    public void setAddedPharmacies(List list) {
        addedPharmacies.addAll(list);
    }

    /**
     * The title must not be empty by StringUtil.isEmpty, and the item needs a place detail with
     * non-null address components, which buildPharmacyDto and toAddressDto then read.
     */
    private boolean hasAddressData(PharmacyClusterItem selectedPharmacy) {
        return !StringUtil.isEmpty(selectedPharmacy.getTitle())
                && selectedPharmacy.getGooglePlaceDetail() != null
                && selectedPharmacy.getGooglePlaceDetail().getAddressComponents() != null;
    }
}
