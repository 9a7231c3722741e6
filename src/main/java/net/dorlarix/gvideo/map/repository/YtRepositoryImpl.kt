/*
 * Wraps a YouTube service client in repository methods that turn a location, time range, item
 * limit and an optional category list or page token into search or video-detail calls. Each method
 * formats its arguments and then returns a flow whose body runs the service call through the
 * inherited safeApiCall on the IO dispatcher. The four search methods share the same fixed search
 * settings and differ only in whether they pass categories and a page token. Apart from the
 * constant key, nothing is stored or shared between calls.
 */
package net.dorlarix.gvideo.map.repository

import android.location.Location

import net.dorlarix.gvideo.utils.NetworkResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import net.dorlarix.gvideo.api.YoutubeService
import net.dorlarix.gvideo.models.VideoDetails
import net.dorlarix.gvideo.models.VideoId
import net.dorlarix.gvideo.utils.BaseApiResponse

/**
 * Builds YouTube search and video-detail requests. Each method returns a cold flow that emits
 * exactly one NetworkResult from safeApiCall. Every collect sends a new request.
 */
class YtRepositoryImpl(private val ytService: YoutubeService) : BaseApiResponse(), IYtRepository {

    private companion object {
        /**
         * Passed as the key argument in each of the five service calls below.
         */
        const val API_KEY = "YOUR_YOUTUBE_API_KEY"
    }

    /**
     * Asks for the snippet and recordingDetails parts of one video id, and passes the literal 50
     * unchanged whatever the input.
     */
    override suspend fun getVideoIdDetails(videoId: String): Flow<NetworkResult<VideoDetails>>  =
        flow {
            emit(
                safeApiCall {
                    ytService.getVideoLocation(
                        API_KEY,
                        "snippet,recordingDetails",
                        videoId,
                        50
                    )
                }
            )
        }.flowOn(Dispatchers.IO)


    override suspend fun getYtVideosId(
        location: Location,
        timeRange: String,
        userCategories: List<String>,
        itemLimit: Int
    ): Flow<NetworkResult<VideoId>> {

        // Built once per method call, before the flow, as latitude and longitude joined by a
        // comma: latitude 48.85 and longitude 2.35 give "48.85,2.35". Every collect of the
        // returned flow reuses this string.
        val newLocation = "${location.latitude},${location.longitude}"

        // flowOn runs the service call and safeApiCall on Dispatchers.IO, so collecting from the
        // main thread does not block it on the network.
        return flow {
            emit(
                safeApiCall {
                    // Besides location, itemLimit, categories and timeRange, every argument is
                    // fixed: the part "id", a "20km" radius, the type "video" and the value
                    // "moderate".
                    ytService.getVideo(
                        "id",
                        newLocation,
                        "20km",
                        itemLimit,
                        "video",
                        API_KEY,
                        "moderate",
                        userCategories,
                        timeRange
                    )
                }

            )
        }.flowOn(Dispatchers.IO)
    }

    // no categories
    override suspend fun getYtVideosIdDefault(
        location: Location,
        timeRange: String,
        itemLimit: Int
    ): Flow<NetworkResult<VideoId>> {

        val newLocation = "${location.latitude},${location.longitude}"

        return flow {
            emit(
                safeApiCall {
                    // Uses the same fixed settings as getYtVideosId but passes no category list.
                    ytService.getVideoDefault(
                        "id",
                        newLocation,
                        "20km",
                        itemLimit,
                        "video",
                        API_KEY,
                        "moderate",
                        timeRange
                    )
                }

            )
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun getYtVideosNextPageId(
        location: Location,
        timeRange: String,
        userCategories: List<String>,
        nextPageToken: String,
        itemLimit: Int
    ): Flow<NetworkResult<VideoId>> {
        val newLocation = "${location.latitude},${location.longitude}"
        return flow {
            emit(
                safeApiCall {
                    // Takes the same arguments as getYtVideosId, with nextPageToken added last.
                    ytService.getVideoInNextPage(
                        "id",
                        newLocation,
                        "20km",
                        itemLimit,
                        "video",
                        API_KEY,
                        "moderate",
                        userCategories,
                        timeRange,
                        nextPageToken
                    )
                }
            )

        }.flowOn(Dispatchers.IO)
    }

    override suspend fun getYtVideosNextPageIdDefault(
        location: Location,
        timeRange: String,
        nextPageToken: String,
        itemLimit: Int
    ): Flow<NetworkResult<VideoId>> {
        val newLocation = "${location.latitude},${location.longitude}"
        return flow {
            emit(
                safeApiCall {
                    // Takes the same arguments as getYtVideosIdDefault, with nextPageToken added
                    // last.
                    ytService.getVideoInNextPageDefault(
                        "id",
                        newLocation,
                        "20km",
                        itemLimit,
                        "video",
                        API_KEY,
                        "moderate",
                        timeRange,
                        nextPageToken
                    )
                }
            )

        }.flowOn(Dispatchers.IO)
    }

}
