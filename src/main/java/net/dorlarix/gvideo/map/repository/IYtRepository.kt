/*
 * Declares how to find video ids near a Location within a time range, page through those results,
 * and fetch details for a single video. Every call yields a Flow of NetworkResult.
 */
package net.dorlarix.gvideo.map.repository

import android.location.Location

import kotlinx.coroutines.flow.Flow
import net.dorlarix.gvideo.models.VideoDetails
import net.dorlarix.gvideo.models.VideoId
import net.dorlarix.gvideo.utils.NetworkResult

/**
 * Searches come in four forms: first or next page (by nextPageToken), with or without categories.
 * Location is required, and timeRange is a String.
 */
interface IYtRepository {
    /**
     * Starts a search that is filtered by userCategories, with itemLimit capping how many items
     * are asked for.
     */
    suspend fun getYtVideosId(
        location: Location,
        timeRange: String,
        userCategories: List<String>,
        itemLimit: Int
    ): Flow<NetworkResult<VideoId>>

    /**
     * Continues a categorized search, using the nextPageToken returned with an earlier page.
     */
    suspend fun getYtVideosNextPageId(
        location: Location,
        timeRange: String,
        userCategories: List<String>,
        nextPageToken: String,
        itemLimit: Int
    ): Flow<NetworkResult<VideoId>>

    /**
     * Uncategorized counterpart of getYtVideosNextPageId, with the same token-based paging.
     */
    suspend fun getYtVideosNextPageIdDefault(
        location: Location,
        timeRange: String,
        nextPageToken: String,
        itemLimit: Int
    ): Flow<NetworkResult<VideoId>>

    /**
     * Starts a search with no category filter.
     */
    suspend fun getYtVideosIdDefault(
        location: Location,
        timeRange: String,
        itemLimit: Int
    ): Flow<NetworkResult<VideoId>>

    /**
     * Takes a bare id string rather than a VideoId, and yields details for that one video.
     */
    suspend fun getVideoIdDetails(
        videoId: String
    ): Flow<NetworkResult<VideoDetails>>
}
