/*
 * Gives repositories one helper that runs a suspending Retrofit request and folds both its HTTP
 * outcome and any caught Exception into a NetworkResult, so callers branch on the result type
 * instead of wrapping each call in try.
 */
package net.dorlarix.gvideo.utils

import retrofit2.Response

/**
 * Turns a Retrofit call into a NetworkResult: a 2xx answer is a Success with its body, any other
 * answer or a thrown exception an Error with the status code ("" when none came back).
 */
abstract class BaseApiResponse {
    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): NetworkResult<T> {
        return try {
            val response = apiCall()
            if (response.isSuccessful) {
                // A 2xx with no body, such as a 204, is still a Success, just with null data.
                NetworkResult.Success(response.body())
            } else {
                NetworkResult.Error(
                    "Api call failed ${response.code()} ${response.message()}",
                    response.code().toString()
                )
            }
        } catch (e: Exception) {
            // A thrown Exception gets an empty responseCode, which keeps it apart from HTTP
            // failures: a 404 answer gives "404".
            NetworkResult.Error(e.message ?: e.toString(), "")
        }
    }
}
