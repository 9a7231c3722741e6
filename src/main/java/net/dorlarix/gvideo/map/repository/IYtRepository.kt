package net.dorlarix.gvideo.map.repository

import android.location.Location

import kotlinx.coroutines.flow.Flow
import net.dorlarix.gvideo.models.VideoDetails
import net.dorlarix.gvideo.models.VideoId
import net.dorlarix.gvideo.utils.NetworkResult

/**
 * Searches come in four forms: first or next page (by pageToken), with or without queries.
 * Location is required, and maxDistance is a String.
 */
interface IYtRepository {
    suspend fun getYtVideosId(
        location: Location,
        maxDistance: String,
        queries: List<String>,
        maxResult: Int
    ): Flow<NetworkResult<VideoId>>

    suspend fun getYtVideosNextPageId(
        location: Location,
        maxDistance: String,
        queries: List<String>,
        pageToken: String,
        maxResult: Int
    ): Flow<NetworkResult<VideoId>>

    suspend fun getYtVideosNextPageIdDefault(
        location: Location,
        maxDistance: String,
        pageToken: String,
        maxResult: Int
    ): Flow<NetworkResult<VideoId>>

    suspend fun getYtVideosIdDefault(
        location: Location,
        maxDistance: String,
        maxResult: Int
    ): Flow<NetworkResult<VideoId>>

    suspend fun getVideoIdDetails(
        videoID: String
    ): Flow<NetworkResult<VideoDetails>>
}
