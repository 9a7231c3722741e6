/*
 * Holds the map screen's state: boolean flags that the screen sets and reads, media entries from
 * two sources, an optional single media entry from a link, and a LiveData that emits an item
 * picked from the list. Geo media `Data` records and YouTube `LocationList` records are both
 * turned into `VideoListDto` inside `viewModelScope` coroutines. Each entry is appended to
 * `videosList` and stored in `mapYtGeoLocationList` under its coordinate. `getLocationInfo`
 * answers marker lookups from that map unless link media is set. Only `clearVideoList` removes
 * entries, so loading twice without it duplicates list items.
 */
package net.dorlarix.gvideo.map.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import net.dorlarix.gvideo.list.model.VideoListDto
import net.dorlarix.gvideo.map.model.response.Data
import net.dorlarix.gvideo.models.LocationList
import net.dorlarix.gvideo.utils.Constants
import net.dorlarix.gvideo.utils.NetworkResult

class GeoViewModel: ViewModel() {

    private var isDataFetch = true
    private var isLogoutCalled = false
    private var isLinkEntered = false
    private var isLinkDataFetch = false
    private var isCurrentLocationFetch = true
    private var isNotificationFetch = false
    private var mediaData: VideoListDto? = null
    /**
     * Entries stay in the order they were loaded; callers get a sorted copy from `getVideoList`.
     */
    private val videosList = ArrayList<VideoListDto>()

    //To Show Only One Media from list
    private var showMediaFromList: Boolean = false

    //To Show Only One Time MediaList if user select from the list
    private var showOnlyOneTime: Boolean = false

    /**
     * Keyed by exact `LatLng`, so two entries at the same coordinate leave only the later one
     * here, while `videosList` keeps both.
     */
    private val mapYtGeoLocationList=HashMap<LatLng, VideoListDto>()

    private val _mediaFromListState = MutableLiveData<NetworkResult<VideoListDto>>()
    val mediaFromListState: LiveData<NetworkResult<VideoListDto>> = _mediaFromListState

    fun clearVideoList(){
        videosList.clear()
        mapYtGeoLocationList.clear()
    }
    /**
     * Once `setMediaData` has run, this returns that link media for every position until
     * `setMediaNull` clears it.
     */
    fun getLocationInfo(position: LatLng): VideoListDto? {
        return mediaData ?: mapYtGeoLocationList[position]
    }

    fun getShowMediaFromList(): Boolean {
        return showMediaFromList
    }

    fun getShowOnlyOneTime(): Boolean {
        return showOnlyOneTime
    }

    fun getVideoList(): List<VideoListDto> {
        // `sortedByDescending` builds a new list with the latest date first and leaves
        // `videosList` unchanged.
        return videosList.sortedByDescending { it.date }
    }

    fun isCurrentLocationFetch(): Boolean {
        return isCurrentLocationFetch
    }

    fun isDataFetch(): Boolean {
        return isDataFetch
    }

    fun isLinkDataFetch(): Boolean {
        return isLinkDataFetch
    }

    fun isLinkEntered(): Boolean {
        return isLinkEntered
    }

    fun isLogoutCalled(): Boolean {
        return isLogoutCalled
    }

    fun isNotificationFetch(): Boolean {
        return isNotificationFetch
    }

    fun setCurrentLocationFetch(isCurrentLocationFetch: Boolean) {
        this.isCurrentLocationFetch = isCurrentLocationFetch
    }

    fun setDataFetch(isDataFetch: Boolean) {
        this.isDataFetch = isDataFetch
    }

    fun setGeoVideoList(list: List<Data>){
        // `viewModelScope` uses the main dispatcher, so the loop and the list updates run on the
        // main thread.
        viewModelScope.launch {
            for (data in list) {
                val mediaLatLng = LatLng(data.latitude, data.longitude)
                // The first entry of `urls` supplies the streaming url, so each record needs at
                // least one url. The source is fixed to "GeoVibe".
                val videoListDto = VideoListDto(
                    data.id.toString(),
                    data.mediaTitle,
                    data.mediaDescription,
                    Constants.getGeoMediaRecordingDate(data.addedon),
                    data.ThumbnailUrl,
                    data.urls[0].streamingUrl,
                    mediaLatLng,
                    mediaType = data.mediaType,
                    mediaSource = "GeoVibe"
                )
                videosList.add(videoListDto)
                mapYtGeoLocationList[mediaLatLng] = videoListDto
            }
        }
    }

    fun setLinkDataFetch(isLinkDataFetch: Boolean) {
        this.isLinkDataFetch = isLinkDataFetch
    }

    fun setLinkEntered(isLinkEntered: Boolean) {
        this.isLinkEntered = isLinkEntered
    }

    fun setLogoutCalled(isLogoutCalled: Boolean) {
        this.isLogoutCalled = isLogoutCalled
    }

    /**
     * Besides building the entry, this sets `isLinkEntered`, so callers see the link flag as soon
     * as link media exists.
     */
    fun setMediaData(data: net.dorlarix.gvideo.map.model.request.Data) {
        isLinkEntered=true
        val geoMediaRecordingDate = Constants.getGeoMediaRecordingDate(data.addedon)
        mediaData = VideoListDto(
            data.id.toString(),
            data.mediaTitle,
            data.mediaDescription,
            geoMediaRecordingDate,
            data.ThumbnailUrl,
            data.urls[0].streamingUrl,
            LatLng(data.latitude, data.longitude),
            mediaType = data.mediaType,
            mediaSource = "GeoVibe"
        )
    }

    fun setMediaNull() {
        mediaData=null
    }

    fun setNotificationFetch(isNotificationFetch: Boolean) {
        this.isNotificationFetch = isNotificationFetch
    }

    fun setShowMediaFromList(showMediaFromList: Boolean) {
        this.showMediaFromList = showMediaFromList
    }

    fun setShowOnlyOneTime(showOnlyOneTime: Boolean) {
        this.showOnlyOneTime = showOnlyOneTime
    }

    fun setVideoList(data: ArrayList<LocationList>){
        try{
           viewModelScope.launch {
                for (list in data) {
                    // A record without `recordingDetails` is logged and skipped. A record with
                    // details but no latitude or longitude is skipped without a log.
                    if (list.recordingDetails != null) {
                        val latitude = list.recordingDetails.location?.latitude
                        val longitude = list.recordingDetails.location?.longitude
                        if (latitude != null && longitude != null) {
                            val mediaLatLng = LatLng(latitude, longitude)
                            // The snippet values are converted with `toString()` on nullable
                            // values, so a missing title becomes the text "null". The streaming
                            // url is left empty and the source is "YouTube".
                            val videoListDto = VideoListDto(
                                list.id.toString(),
                                list.snippet?.title.toString(),
                                list.snippet?.description.toString(),
                                Constants.getRecordingDate(list.snippet?.publishedAt),
                                list.snippet?.thumbnails?.high?.url.toString(),
                                "",
                                mediaLatLng,
                                list.recordingDetails.locationDescription,
                                3,
                                "YouTube"
                            )
                                videosList.add(videoListDto)
                                mapYtGeoLocationList[mediaLatLng] = videoListDto
                        }
                    }
                    else{
                        Log.e("GeoViewModel", "Recording Details are empty")
                    }
                }
            }
        }
        catch (e: Exception){
            Log.e("GeoViewModel","Unexpected error: ${e.message}")
        }
    }

    /**
     * Registering the item under its coordinate lets a later `getLocationInfo` at that point
     * return it, unless link media is set. Assigning `.value` delivers the item synchronously and
     * must be done on the main thread.
     */
    fun showMediaOnMapFromList(item : VideoListDto) {
        showMediaFromList = true
        mapYtGeoLocationList[item.mediaLatLang] = item
        _mediaFromListState.value = NetworkResult.Success(item)
    }
}
