/*
 * Runs media uploads and media-count checks for the UI, publishing results as StateFlows plus a
 * LiveData progress flag. A photo-only upload stores the photo, builds a storage URL from the
 * returned key and then posts the media record through uploadMedia. A photo-plus-video upload runs
 * both storage uploads at once and posts the record only when both URLs come back. Every upload
 * path writes its outcome into the one shared _uiState, so the last write wins. The upload methods
 * set the progress flag and isUploadDataFetch to true, and setProgressBarStatus is the only method
 * here that sets them to another value.
 */
package net.dorlarix.gvideo.upload.viewmodel

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import net.dorlarix.gvideo.login.model.response.UploadResult
import net.dorlarix.gvideo.rewards.model.request.RewardsReqDTO
import net.dorlarix.gvideo.upload.model.request.UploadMediaReqDto
import net.dorlarix.gvideo.upload.model.request.Url
import net.dorlarix.gvideo.upload.model.response.GetMediaCountResDTO
import net.dorlarix.gvideo.upload.repository.IUploadRepository
import net.dorlarix.gvideo.utils.NetworkResult

class UploadViewModel(private val preferences: SharedPreferences, private val uploadRepository: IUploadRepository) : ViewModel() {

    /**
     * Starts as Loading, so collectors see Loading before any upload runs.
     */
    private val _uiState = MutableStateFlow<NetworkResult<UploadResult>>(NetworkResult.Loading())

    val uiState: StateFlow<NetworkResult<UploadResult>>
        get() = _uiState


    private val _progressBarStatus =MutableLiveData<Boolean>()

    /**
     * Kept equal to _progressBarStatus by every writer in this class, but it is a public var, so
     * callers can change it without touching the LiveData.
     */
    var isUploadDataFetch =false

    val progressBarStatus : LiveData<Boolean>
        get() = _progressBarStatus

    private fun uploadMedia (uploadMediaReqDto: UploadMediaReqDto){
        viewModelScope.launch {
            // The record counts as a success only when statusCode is the string "200" and message
            // is exactly "Success". A 200 with any other message leaves _uiState unchanged. Any
            // other case, including null data (null is not "200"), becomes an Error carrying the
            // server message, which may itself be null.
            uploadRepository.uploadMedia(uploadMediaReqDto).flowOn(Dispatchers.IO)
                .catch { e ->
                    _uiState.value = NetworkResult.Error(e.toString(), "")
                }
                .collect { value ->
                    if(value.data?.statusCode=="200")
                    {
                        if(value.data?.message=="Success") {
                            _uiState.value = value
                        }
                    }
                    else{
                        _uiState.value  = NetworkResult.Error(value.data?.message, "")
                    }
                }
        }

    }

    private val _mediaCountState = MutableStateFlow<NetworkResult<GetMediaCountResDTO>>(NetworkResult.Loading())

    val mediaCountState: StateFlow<NetworkResult<GetMediaCountResDTO>>
        get() = _mediaCountState

    fun checkMediaCount (){
        viewModelScope.launch {
            // Sends the saved user id, or an empty string when none is saved. Every emission,
            // Loading included, replaces the state unchanged.
            uploadRepository.checkMediaCount(RewardsReqDTO(preferences.getString("UserId","")))
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    _mediaCountState.value = NetworkResult.Error(e.toString(), "")
                }
                .collect { value ->

                    _mediaCountState.value = value
                }
        }
    }

    /**
     * LiveData.setValue must run on the main thread, so callers on other threads would fail here.
     */
    fun setProgressBarStatus(value : Boolean){
        isUploadDataFetch=value
        _progressBarStatus.value = value
    }
    private suspend fun uploadVideo(inputStream: InputStream, key: String): String {
        // Stays empty if the flow throws, emits nothing or emits no key, and uploadPhotoVideo reads
        // that empty string as failure. If the flow emits more than one key, the last key wins.
        var videoUrl=""
        uploadRepository.uploadVideo(inputStream,key).flowOn(Dispatchers.IO)
            .catch { e ->
                _uiState.value = NetworkResult.Error(e.toString(), "")
            }
            .collect { value ->
                if (!value.data?.key.isNullOrEmpty()) videoUrl = "https://cdn.example/${value.data?.key}"
            }
        return videoUrl
    }

    /**
     * Works like uploadVideo but uses the photo upload and the storage host. A caught error sets
     * _uiState to Error, and the method still returns an empty string, which uploadPhotoVideo
     * reads as failure.
     */
    private suspend fun uploadVideoPhoto(inputStream: InputStream, key: String): String {
        var photoUrl=""
        uploadRepository.uploadPhoto(inputStream,key).flowOn(Dispatchers.IO)
            .catch { e ->
                _uiState.value = NetworkResult.Error(e.toString(), "")
            }
            .collect { value ->
                if (!value.data?.key.isNullOrEmpty()) photoUrl = "https://storage.example/${value.data?.key}"
            }
        return photoUrl
    }

    fun uploadPhoto(inputStream: InputStream, key: String, uploadMediaReqDto: UploadMediaReqDto) {
        viewModelScope.launch {
            _progressBarStatus.value=true
            isUploadDataFetch=true
            // Each emission with a non-empty key triggers its own uploadMedia call. Any emission
            // without a key, whatever its type, sets the generic Error.
            uploadRepository.uploadPhoto(inputStream,key).flowOn(Dispatchers.IO)
                .catch { e ->
                    _uiState.value = NetworkResult.Error(e.toString(), "")
                }
                .collect { value ->
                    if(!value.data?.key.isNullOrEmpty()) {
                        var photoUrl = "https://storage.example/${value.data?.key}"

                        // The photo URL serves as both the thumbnail and the only media URL, with
                        // a fixed duration and "Camera" as the source.
                        var updateUploadModel = uploadMediaReqDto.copy(ThumbnailUrl = photoUrl, urls = listOf(
                            Url(duration = "00:01:00", mediaUrl = photoUrl, uploadFrom = "Camera")))
                         uploadMedia(updateUploadModel)
                    }
                    else
                    {
                        Log.d("GeoMediaUpload", "PhotoKey is Empty")
                        _uiState.value = NetworkResult.Error("Something went wrong", "")
                    }
                }
        }


    }
    @OptIn(ExperimentalCoroutinesApi::class)
    fun uploadPhotoVideo(
        photoIS: InputStream,
        videoIS: InputStream,
        photoKey: String,
        videoKey: String,
        uploadMediaReqDto: UploadMediaReqDto
    ) {
        viewModelScope.launch {
            _progressBarStatus.value=true
            isUploadDataFetch=true

            // Both uploads start concurrently, so awaiting the photo first does not delay the
            // video. Each helper catches its own flow errors and returns an empty string instead
            // of throwing, so one failure does not cancel the other upload.
            val photoTask = async { uploadVideoPhoto(photoIS, photoKey) }
            val videoTask = async { uploadVideo(videoIS, videoKey) }

            val photoUrl = photoTask.await()
            val videoUrl = videoTask.await()

            // The media request is sent only when both URLs are non-empty. Otherwise the failure
            // is reported, as uploadPhoto does.
            if(photoUrl.length>0 && videoUrl.length>0) {
                // The thumbnail comes from the photo upload and the single media URL from the
                // video upload.
                var updatedUploadModel = uploadMediaReqDto.copy(ThumbnailUrl = photoUrl,
                    urls = listOf(Url(duration = "00:01:00", mediaUrl = videoUrl, uploadFrom = "Camera")))
                uploadMedia(updatedUploadModel)
            } else {
                _uiState.value = NetworkResult.Error("Something went wrong", "")
            }
        }
    }



}
