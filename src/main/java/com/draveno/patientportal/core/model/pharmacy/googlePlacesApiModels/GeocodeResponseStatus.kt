/*
 * Gson maps the JSON status string onto these constants by name, so each constant name must match
 * the API's value exactly.
 */
package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

/**
 * The status returned by the Geocoding API:
 *  OK indicates that no errors occurred; the address was successfully parsed and at
 *  least one geocode was returned.
 *  ZERO_RESULTS indicates that the geocode was successful but returned no results.
 *  INVALID_REQUEST generally indicates that the query (address or components) is missing.
 *  OVER_QUERY_LIMIT indicates that you are over your quota.
 *  REQUEST_DENIED indicates that the request was denied.
 *  UNKNOWN_ERROR indicates that the request could not be processed due to a server error.
 */
enum class GeocodeResponseStatus {
    /**
     * OK is the only status that promises at least one geocode in results.
     */
    OK,
    ZERO_RESULTS,
    INVALID_REQUEST,
    OVER_QUERY_LIMIT,
    REQUEST_DENIED,
    UNKNOWN_ERROR
}
