/*
 * Wraps allergy search results under the JSON key results.
 */
package com.draveno.patientportal.core.model.allergies

import com.google.gson.annotations.Expose

data class SearchAllergiesResults(@Expose val results: MutableList<AllergiesSearchResultEntity>)
