package net.dorlarix.gvideo.map.repository

import kotlinx.coroutines.flow.Flow

import net.dorlarix.gvideo.map.model.request.GetVideoReqDto
import net.dorlarix.gvideo.map.model.request.MediaActivityReqDto
import net.dorlarix.gvideo.map.model.request.MediaIdReqDto

/**
 * Every call returns Flow<*>, so the element type is unchecked and collectors must test or cast it
 * themselves.
 */
interface IMapRepository {
    suspend fun getVideos(
        getVideoReqDto: GetVideoReqDto
    ): Flow<*>

    suspend fun getMediaIDDetails(
        mediaIdReqDto: MediaIdReqDto
    ): Flow<*>

    suspend fun postMediaActivity(
        mediaActivityReqDto: MediaActivityReqDto
    ): Flow<*>
}
