/*
 * Models one request's outcome as a sealed class, so a when over Success, Error and Loading needs
 * no else branch. Success may carry null data, and Loading carries nothing.
 */
package net.dorlarix.gvideo.utils

/**
 * The state of one request: responseCode holds the HTTP status of an Error, as text.
 */
sealed class NetworkResult<T>(
    val data: T? = null,
    val message: String? = null,
    val responseCode: String = ""
) {
    class Success<T>(data: T?) : NetworkResult<T>(data)

    class Error<T>(message: String?, responseCode: String, data: T? = null) :
        NetworkResult<T>(data, message, responseCode)

    class Loading<T> : NetworkResult<T>()
}
