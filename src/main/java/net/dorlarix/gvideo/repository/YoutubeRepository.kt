/*
 * Searches a YouTube service for videos near a location and publishes those that have recording
 * coordinates, as a LatLng-to-video map and as a list, through LiveData. getVideosId builds the
 * search from the selected categories and a publishedAfter date derived from the stored month
 * count. It follows up to three more pages, then starts one concurrent location lookup per video
 * id and waits for all of them before posting results. userList and videosIdsList are reset on
 * each search; dataChanged is false while a search runs and true once results are posted.
 */
package net.dorlarix.gvideo.repository

import android.content.SharedPreferences
import android.location.Location
import android.os.Build
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.maps.model.LatLng

import java.time.LocalDate
import java.util.Calendar

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import net.dorlarix.gvideo.api.YoutubeService
import net.dorlarix.gvideo.models.Item
import net.dorlarix.gvideo.models.LocationList
import net.dorlarix.gvideo.models.VideoId
import net.dorlarix.gvideo.utils.toDate

class YoutubeRepository(
    private val youtubeServiceInstance: YoutubeService,
    private val preferences: SharedPreferences
) {

    private val categories = listOf("2","10","15","17","19","21","22","25","27","28","35")

    private var userList: ArrayList<Item> = ArrayList()
    private var videosIdsList: ArrayList<String> = ArrayList()
    private var videosList : ArrayList<LocationList> = ArrayList()

    private val locationsLiveData = MutableLiveData<Map<LatLng,LocationList>>()
    private val videosLiveData = MutableLiveData<ArrayList<LocationList>>()

    var responseStatusCode = 200

    var dataChanged = false



    /**
     * Subtracts the stored month count (default 12) from today, e.g. 6 gives the start of the day
     * six months back with a Z suffix; older SDKs format the date through the toDate extension
     * instead.
     */
    private fun getDate(): String {
        val time = preferences.getInt("time", 12)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val localDate = LocalDate.now().minusMonths(time.toLong())
            "${localDate}T00:00:00Z"
        } else {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -time)
            calendar.toDate()
        }
    }

    /**
     * Unset categories count as selected; if the user cleared every one, all are sent so the
     * search still has a category filter.
     */
    private fun getSelectedCategories(): List<String> {
        val cat = mutableListOf<String>()
        categories.forEach {
            if (preferences.getBoolean(it, true)) cat.add(it)
        }
        if (cat.isEmpty()) {
            categories.forEach {
                cat.add(it)
            }
        }
        return cat
    }
    /**
     * Returns null on an unsuccessful response, an empty item list, or a missing latitude or
     * longitude; only the first returned item is used.
     */
    private suspend fun getVideosLocation(videoID: String): Pair<LatLng,LocationList>? {

        val result = youtubeServiceInstance.getVideoLocation("YOUR_API_KEY", "snippet,recordingDetails", videoID, 50)
        if (result.isSuccessful) {
            val data = result.body()
            val item = data?.items?.firstOrNull()
            if (item != null) {
                val lat = item.recordingDetails?.location?.latitude
                val lon = item.recordingDetails?.location?.longitude
                if (lat != null && lon != null) {
                    // Only videos that have both coordinates are added to videosList. Lookups run
                    // concurrently, so the list is written under its lock.
                    synchronized(videosList) { videosList.add(item) }
                    val latlng = LatLng(lat, lon)
                    return Pair(latlng, item)
                }
            }
        }
        return null
    }

    /**
     * The lookup needs an exact LatLng match, so only positions taken from the published map will
     * find a video.
     */
    fun getLocationInfo(position: LatLng): LocationList?{
        return locationsLiveData.value?.get(position)
    }

    fun getLocations(): MutableLiveData<Map<LatLng ,LocationList>>{
        return locationsLiveData
    }

    // this method will get the ID of all the videos around the user location
    suspend fun getVideosId(location: Location): VideoId {
        val locationMap = HashMap<LatLng, LocationList>()
       val publishedAfter = getDate()
        val categories = getSelectedCategories()
        Log.d("user",categories.toString())
        // Cleared before the request, so observers can tell results are not yet ready.
        dataChanged = false
        userList.clear()
        videosIdsList.clear()
        val loc = "${location.latitude},${location.longitude}"
        val result = youtubeServiceInstance.getVideo("id", loc, "61km", 50, "video", "YOUR_API_KEY", "strict", categories, publishedAfter)
        val body = result.body()
        // On failure the previous videosList and LiveData values stay as they were; only the
        // status code changes.
        if (!result.isSuccessful || body == null) {
            responseStatusCode = result.code()
            return VideoId()
        }
        responseStatusCode = 200
        val items = body.items ?: return VideoId()
        videosList.clear()
        userList.addAll(items)
        var next = body.nextPageToken
        // follow up to three further result pages
        for (i in 1..3) {
            if (next != null) {
                val nextPage = youtubeServiceInstance.getVideoInNextPage("id", loc, "61km", 50, "video", "YOUR_API_KEY", "strict", categories, publishedAfter, next)
                val nextBody = nextPage.body()
                if (nextPage.isSuccessful && nextBody != null) {
                    nextBody.items?.let { userList.addAll(it) }
                    next = nextBody.nextPageToken
                } else {
                    next = null
                }
            }
        }
        val userJobs = ArrayList<Deferred<Unit>>()

        for(item in userList) {
            val id = item.id
            val videoId = id?.videoId.toString()
            videosIdsList.add(videoId)
            // Each lookup runs in GlobalScope, so all lookups proceed in parallel and are
            // collected by awaitAll below.
            val job = GlobalScope.async {
                val latLonPair = getVideosLocation(videoId)
                if (latLonPair !=null) {
                    // Videos with identical coordinates share one key, so only the last job to
                    // finish is kept. Jobs run concurrently, so the map is written under its lock.
                    synchronized(locationMap) { locationMap[latLonPair.first] = latLonPair.second }
                }
            }
            userJobs.add(job)
        }

        if (userJobs.isNotEmpty()) {
            userJobs.awaitAll()
        }
        // Setting value must happen on the main thread, so this method has to be resumed there;
        // the map is posted before dataChanged turns true.
        locationsLiveData.value = locationMap
        dataChanged = true
        videosLiveData.value = videosList
        // Returns only the first page's response; items from later pages reach callers through the
        // LiveData alone.
        return body
    }

    fun getVideosList(): MutableLiveData<ArrayList<LocationList>> {
        return videosLiveData
    }
}
