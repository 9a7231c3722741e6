/*
 * Wraps two REST calls and two Amplify Storage uploads as flows that each emit one NetworkResult.
 * Every flow is cold and runs its upstream work on Dispatchers.IO through flowOn, so nothing runs
 * until a caller collects it. The REST methods hand the AWSService call to the inherited
 * safeApiCall and emit whatever it returns. The upload methods start an input-stream upload, wait
 * for it to finish, and turn the outcome into an UploadResult inside a Success or Error.
 */
package net.dorlarix.gvideo.upload.repository

import android.util.Log
import com.amplifyframework.kotlin.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.dorlarix.gvideo.login.model.response.UploadResult
import net.dorlarix.gvideo.network.AWSService
import net.dorlarix.gvideo.rewards.model.request.RewardsReqDTO
import net.dorlarix.gvideo.upload.model.request.UploadMediaReqDto
import net.dorlarix.gvideo.upload.model.response.GetMediaCountResDTO
import net.dorlarix.gvideo.utils.BaseApiResponse
import net.dorlarix.gvideo.utils.NetworkResult

class UploadRepositoryImpl(
    private val awsService: AWSService
) : BaseApiResponse(), IUploadRepository {

    /**
     * Emits exactly one value, and flowOn moves the AWSService call off the collector's dispatcher
     * onto IO.
     */
    override suspend fun checkMediaCount(rewardsReqDTO: RewardsReqDTO): Flow<NetworkResult<GetMediaCountResDTO>> {
        return   flow<NetworkResult<GetMediaCountResDTO>> {
            emit(safeApiCall { awsService.checkMediaCount(rewardsReqDTO) })
        }.flowOn(Dispatchers.IO)
    }


    // Placeholder: the returned flow completes without emitting anything.
    override suspend fun uploadFile(
        recordFile: File
    ): Flow<Unit> {
        return  flow<Unit> { }.flowOn(Dispatchers.IO)
    }

    override suspend fun uploadMedia(uploadMediaReqDto: UploadMediaReqDto): Flow<NetworkResult<UploadResult>> {
        return flow<NetworkResult<UploadResult>> {
            emit(safeApiCall { awsService.uploadMedia(uploadMediaReqDto) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The upload only begins when the flow is collected, and each new collection starts a new
     * upload that reads from the same inputStream.
     */
    override suspend fun uploadPhoto(inputStream: InputStream, key: String): Flow<NetworkResult<UploadResult>> {
        return flow<NetworkResult<UploadResult>> {
            val upload = Amplify.Storage.uploadInputStream(
                key,
                inputStream
            )
            val resultStatus = UploadResult()
            try {
                // result() suspends until the upload finishes; only StorageException is caught
                // here, so any other exception reaches the collector.
                val result = upload.result()
                resultStatus.isUploadSuccess = true
                resultStatus.key = result.key
                emit(NetworkResult.Success(resultStatus))
                // Because emit suspends until the collector has handled the value, this log line
                // runs only after that handling.
                Log.i("MyAmplifyApp", "Successfully uploaded: " + result.key + ".")
            } catch (error: StorageException) {
                Log.e("MyAmplifyApp", "Upload failed")
                resultStatus.isUploadSuccess = false
                // The message argument is left empty, and the payload has isUploadSuccess set to
                // false and its key left unset.
                emit(NetworkResult.Error(error.toString(), "", resultStatus))

            }


        }.flowOn(Dispatchers.IO)
    }

    override suspend fun uploadVideo(inputStream: InputStream, key: String): Flow<NetworkResult<UploadResult>> {
        return flow<NetworkResult<UploadResult>> {
            // Unlike uploadPhoto, this sets PUBLIC access and a video/mp4 content type instead of
            // the default options.
            val option = StorageUploadInputStreamOptions.builder()
                .accessLevel(StorageAccessLevel.PUBLIC)
                .contentType("video/mp4")
                .build();
            val upload = Amplify.Storage.uploadInputStream(
                key, inputStream, option
            )
            val resultStatus = UploadResult()
            try {
                // Success and failure are handled the same way as in uploadPhoto.
                val result = upload.result()
                resultStatus.isUploadSuccess = true
                resultStatus.key = result.key
                emit(NetworkResult.Success(resultStatus))
                Log.i("MyAmplifyApp", "Successfully uploaded: " + result.key + ".")
            } catch (error: StorageException) {
                Log.e("MyAmplifyApp", "Upload failed")
                resultStatus.isUploadSuccess = false
                emit(NetworkResult.Error(error.toString(),"", resultStatus))

            }


        }.flowOn(Dispatchers.IO)
    }
}
