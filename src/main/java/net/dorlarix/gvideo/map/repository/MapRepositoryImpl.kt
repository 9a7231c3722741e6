/*
 * Implements IMapRepository on top of AWSService, with each method mapped to one service call.
 * Each method returns a cold flow. When that flow is collected, it runs the call through
 * safeApiCall from BaseApiResponse and emits the resulting NetworkResult. flowOn(Dispatchers.IO)
 * moves this work off the collector's thread. The request fires only when a collector starts, not
 * when the method is called.
 */
package net.dorlarix.gvideo.map.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import net.dorlarix.gvideo.map.model.request.GetVideoReqDto
import net.dorlarix.gvideo.map.model.request.MediaActivityReqDto
import net.dorlarix.gvideo.map.model.request.MediaIdReqDto
import net.dorlarix.gvideo.network.AWSService
import net.dorlarix.gvideo.map.model.request.GetMediaIdResDto
import net.dorlarix.gvideo.map.model.response.GetVideosResDto
import net.dorlarix.gvideo.map.model.response.MediaActivityResDto
import net.dorlarix.gvideo.utils.BaseApiResponse
import net.dorlarix.gvideo.utils.NetworkResult

class MapRepositoryImpl(
    private val awsService: AWSService,
) : BaseApiResponse(),
    IMapRepository {
    override suspend fun getMediaIDDetails(mediaIdReqDto: MediaIdReqDto): Flow<NetworkResult<GetMediaIdResDto>> =
        flow {
            // Emits exactly once, so collectors get a single result before the flow completes.
            // Collecting the flow again repeats the request.
            emit(
                safeApiCall {
                    awsService.getMediaIdDetails(mediaIdReqDto)
                },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * Follows the same one-shot, IO-dispatched pattern as getMediaIDDetails.
     */
    override suspend fun getVideos(getVideoReqDto: GetVideoReqDto): Flow<NetworkResult<GetVideosResDto>> =
        flow {
            emit(
                safeApiCall {
                    awsService.getVideos(getVideoReqDto)
                },
            )
        }.flowOn(Dispatchers.IO)

    override suspend fun postMediaActivity(mediaActivityReqDto: MediaActivityReqDto): Flow<NetworkResult<MediaActivityResDto>> =
        flow {
            emit(
                safeApiCall {
                    // The interface method postMediaActivity maps to the service's addActivity.
                    awsService.addActivity(mediaActivityReqDto)
                },
            )
        }.flowOn(Dispatchers.IO)
}
