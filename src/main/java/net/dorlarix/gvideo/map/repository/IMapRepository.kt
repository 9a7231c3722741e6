/*
 * Declares three network operations: fetching videos, looking up media id details and posting
 * media activity. Each returns a Flow of NetworkResult wrapping its own response type, so callers
 * collect results and handle outcomes in one uniform way.
 */
package net.dorlarix.gvideo.map.repository

import kotlinx.coroutines.flow.Flow
import net.dorlarix.gvideo.map.model.request.GetMediaIdResDto
import net.dorlarix.gvideo.map.model.response.GetVideosResDto
import net.dorlarix.gvideo.map.model.response.MediaActivityResDto
import net.dorlarix.gvideo.utils.NetworkResult

import net.dorlarix.gvideo.map.model.request.GetVideoReqDto
import net.dorlarix.gvideo.map.model.request.MediaActivityReqDto
import net.dorlarix.gvideo.map.model.request.MediaIdReqDto

interface IMapRepository {
    suspend fun getVideos(
        getVideoReqDto: GetVideoReqDto
    ): Flow<NetworkResult<GetVideosResDto>>

    suspend fun getMediaIDDetails(
        mediaIdReqDto: MediaIdReqDto
    ): Flow<NetworkResult<GetMediaIdResDto>>

    /**
     * This is the only write operation, but it is wrapped the same way as the two reads.
     */
    suspend fun postMediaActivity(
        mediaActivityReqDto: MediaActivityReqDto
    ): Flow<NetworkResult<MediaActivityResDto>>
}
