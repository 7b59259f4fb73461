/*
 * Gson maps a reply's status text to these constants by exact name.
 */
package com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels

enum class PlacesSearchStatus {
    OK,
    ZERO_RESULTS,
    INVALID_REQUEST,
    OVER_QUERY_LIMIT,
    REQUEST_DENIED,
    UNKNOWN_ERROR
}
