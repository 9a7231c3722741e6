/*
 * Declares the upload operations callers depend on. Every call suspends and hands back a Flow. All
 * but the raw file upload wrap their answer in a NetworkResult, so a caller can tell Success from
 * Error and read the status code. The photo and video calls take an open InputStream together with
 * a key.
 */
package net.dorlarix.gvideo.upload.repository

import java.io.File
import java.io.InputStream
import kotlinx.coroutines.flow.Flow
import net.dorlarix.gvideo.login.model.response.UploadResult
import net.dorlarix.gvideo.rewards.model.request.RewardsReqDTO
import net.dorlarix.gvideo.upload.model.request.UploadMediaReqDto
import net.dorlarix.gvideo.upload.model.response.GetMediaCountResDTO
import net.dorlarix.gvideo.utils.NetworkResult

interface IUploadRepository {
    suspend fun checkMediaCount(rewardsReqDTO: RewardsReqDTO): Flow<NetworkResult<GetMediaCountResDTO>>

    /**
     * Emits Unit rather than a NetworkResult, so this flow carries no message or status code for a
     * caller to check.
     */
    suspend fun uploadFile(recordFile: File): Flow<Unit>

    suspend fun uploadMedia(uploadMediaReqDto: UploadMediaReqDto): Flow<NetworkResult<UploadResult>>

    suspend fun uploadPhoto(inputStream: InputStream, key: String): Flow<NetworkResult<UploadResult>>

    suspend fun uploadVideo(inputStream: InputStream, key: String): Flow<NetworkResult<UploadResult>>
}
