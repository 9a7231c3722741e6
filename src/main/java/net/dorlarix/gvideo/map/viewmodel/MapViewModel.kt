/*
 * Backs a map screen by fetching videos and media-ID details from the repository and exposing each
 * as a NetworkResult, and by posting activity logs built from stored user values and device info.
 * Each request collects a repository flow inside viewModelScope, so the work is cancelled when the
 * ViewModel is cleared. Video results go to a StateFlow that starts in Loading. Media-ID results
 * go to LiveData that is set to Loading only when a request begins. Fetch errors become
 * NetworkResult.Error with the exception text, while errors from log posts are caught and ignored.
 */
package net.dorlarix.gvideo.map.viewmodel

import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import net.dorlarix.gvideo.list.model.VideoListDto
import net.dorlarix.gvideo.map.model.request.GetMediaIdResDto
import net.dorlarix.gvideo.map.model.request.GetVideoReqDto
import net.dorlarix.gvideo.map.model.request.MediaActivityReqDto
import net.dorlarix.gvideo.map.model.request.MediaIdReqDto
import net.dorlarix.gvideo.map.model.response.GetVideosResDto
import net.dorlarix.gvideo.map.repository.IMapRepository
import net.dorlarix.gvideo.utils.NetworkResult

class MapViewModel(
    private val mapRepository: IMapRepository,
    private val preference: SharedPreferences
) : ViewModel() {

    /**
     * Starts in Loading so collectors see a loading state before the first getVideos call.
     * getVideos never resets it to Loading, so later calls keep the previous result until the flow
     * emits.
     */
    private val _uiState = MutableStateFlow<NetworkResult<GetVideosResDto>>(NetworkResult.Loading())
    val uiState: StateFlow<NetworkResult<GetVideosResDto>> = _uiState

    private val _mediaIdState = MutableLiveData<NetworkResult<GetMediaIdResDto>>()
    val mediaIdState: LiveData<NetworkResult<GetMediaIdResDto>> get() = _mediaIdState

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Drops the maker when the model already contains it, ignoring case. For example, maker
        // "Maker" with model "maker X1" gives "maker X1", but with model "X1" it gives "Maker X1".
        return if (model.lowercase().contains(manufacturer.lowercase())) {
            model
        } else {
            "$manufacturer $model"
        }
    }

    fun getMediaIdDetails(mediaIdReqDto: MediaIdReqDto) {
        // Set before launching, so observers see Loading at once even if the flow fails
        // immediately.
        _mediaIdState.value = NetworkResult.Loading()
        viewModelScope.launch {
            // flowOn moves only the upstream repository work to IO. catch and collect run on
            // viewModelScope's dispatcher, which is where the LiveData value is assigned.
            mapRepository.getMediaIDDetails(mediaIdReqDto)
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    _mediaIdState.value = NetworkResult.Error(e.toString(), "")
                }.collect {
                    _mediaIdState.value = it
                }
        }
    }

    /**
     * Each call launches a new collector. Overlapping calls all write to _uiState, so whichever
     * emits last wins.
     */
    fun getVideos(getVideoReqDto: GetVideoReqDto) {
        viewModelScope.launch {
            mapRepository.getVideos(getVideoReqDto)
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    _uiState.value = NetworkResult.Error(e.toString(), "")
                }.collect {
                    _uiState.value = it
                }
        }
    }

    fun postMediaActivity(mediaData: VideoListDto) {
        // A missing key yields "". getString returns a nullable String, so toString below would
        // turn a null into the text "null".
        val userId = preference.getString("UserId", "")
        val userLat = preference.getString("UserLatitude", "")
        val userLng = preference.getString("UserLongitude", "")
        // mediaUrl falls back to a watch link built from the media id only when videoURL is an
        // empty string. A null videoURL fails the == true check and is passed through as null.
        val mediaActivityReqDto = MediaActivityReqDto(
            userId = userId.toString(),
            mediaId = mediaData.id,
            mediaType = mediaData.mediaType,
            mediaUrl = if (mediaData.videoURL?.isEmpty() == true) {
                "https://www.youtube.com/watch?v=${mediaData.id}"
            } else {
                mediaData.videoURL
            },
            logType = "media",
            userLocation = "",
            mediaLocation = mediaData.mediaLocationName,
            media_latitude = mediaData.mediaLatLang.latitude.toString(),
            media_longitude = mediaData.mediaLatLang.longitude.toString(),
            user_latitude = userLat.toString(),
            user_longitude = userLng.toString(),
            mediaSource = mediaData.mediaSource,
            deviceInfo = "Android/${getDeviceName()}/${Build.VERSION.RELEASE}"
        )
        // Fire-and-forget: emissions are discarded and any exception is swallowed, so the caller
        // gets neither a result nor an error.
        viewModelScope.launch {
            mapRepository.postMediaActivity(mediaActivityReqDto)
                .flowOn(Dispatchers.IO)
                .catch { e ->
                }
                .collect {}
        }
    }

    /**
     * Reuses the media activity request for a location log. Media fields are blank, mediaType is
     * fixed at 1, and the given LatLng fills the media coordinates.
     */
    fun postSearchTeleportLog(
        logType: String,
        latLang: LatLng
    ) {
        val userId = preference.getString("UserId", "")
        val userLat = preference.getString("UserLatitude", "")
        val userLng = preference.getString("UserLongitude", "")
        val mediaActivityReqDto = MediaActivityReqDto(
            userId = userId.toString(),
            mediaId = "",
            mediaType = 1,
            mediaUrl = "",
            logType = logType,
            userLocation = "",
            mediaLocation = "",
            media_latitude = latLang.latitude.toString(),
            media_longitude = latLang.longitude.toString(),
            user_latitude = userLat.toString(),
            user_longitude = userLng.toString(),
            mediaSource = "",
            deviceInfo = "Android/${getDeviceName()}/${Build.VERSION.RELEASE}"
        )

        viewModelScope.launch {
            mapRepository.postMediaActivity(mediaActivityReqDto)
                .flowOn(Dispatchers.IO)
                .catch { e ->
                }
                .collect {}
        }
    }
}
