/*
 * Geocoding lookup: sends a GET to json with latlng and key query parameters and returns a
 * GetPlaceID response.
 */
package net.dorlarix.gvideo.network

import net.dorlarix.gvideo.subscription.model.response.placeid.GetPlaceID
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface MapService {
    @GET("json")
    suspend fun getPlaceID(@Query("latlng") latlng: String,
                                  @Query("key") key: String): Response<GetPlaceID>

}
