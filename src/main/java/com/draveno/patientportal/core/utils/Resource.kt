/*
 * Wraps a value with a loading, success or error status; the status is private and read only
 * through the three flags. The factories keep each state consistent: error carries no data,
 * loading and success carry no throwable, and errorMessage is 0 except for the code passed to
 * error.
 */
package com.draveno.patientportal.core.utils

data class Resource<out T>(
    private val status: ResourceStatus,
    val error: Throwable?,
    val errorMessage: Int,
    val data: T?
) {
    val isSuccess: Boolean
        get() = status == ResourceStatus.SUCCESS

    val isError: Boolean
        get() = status == ResourceStatus.ERROR

    val isLoading: Boolean
        get() = status == ResourceStatus.LOADING

    enum class ResourceStatus {
        LOADING,
        SUCCESS,
        ERROR
    }

    companion object {
        fun <T> loading(data: T? = null): Resource<T> = Resource(ResourceStatus.LOADING, null, 0, data)

        fun <T> success(data: T? = null): Resource<T> = Resource(ResourceStatus.SUCCESS, null, 0, data)

        fun <T> error(error: Throwable? = null, errorCode: Int = 0): Resource<T> = Resource(ResourceStatus.ERROR, error, errorCode, null)
    }
}
