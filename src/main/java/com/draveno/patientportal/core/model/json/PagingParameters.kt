package com.draveno.patientportal.core.model.json

/**
 * The paging and sorting query of one list request: paging.pageNumber (from 1),
 * paging.pageSize, sorting.sortBy and sorting.sortOrder.
 */
data class PagingParameters(
    val pageNumber: Int,
    val pageSize: Int,
    val sortBy: String,
    val sortOrder: String
)
