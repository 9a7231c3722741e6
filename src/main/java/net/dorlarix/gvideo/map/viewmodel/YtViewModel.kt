/*
 * Runs a location-based video search and turns its hits into map positions. A public search method
 * clears the previous results and fetches one page of hits into userList. getYtVideoDetails then
 * requests details for each hit in parallel, keeps those with both latitude and longitude, and
 * merges them into the shared position, video and lookup collections under a mutex. When all
 * detail requests finish, the positions are posted to uiState, which also carries an empty success
 * at the start of each search and errors for a 403 code, an empty hit list or a failing search.
 */
package net.dorlarix.gvideo.map.viewmodel

import android.content.SharedPreferences
import android.location.Location
import android.os.Build
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import java.time.LocalDate
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.dorlarix.gvideo.map.repository.IYtRepository
import net.dorlarix.gvideo.models.Item
import net.dorlarix.gvideo.models.LocationList
import net.dorlarix.gvideo.utils.NetworkResult
import net.dorlarix.gvideo.utils.toDate

class YtViewModel(
    private val preferences: SharedPreferences,
    private val ytRepository: IYtRepository
) : ViewModel() {

    /**
     * Search hits whose details are fetched next, filled by the search and page requests and read
     * as a snapshot when detail requests start.
     */
    private var userList = ArrayList<Item>()
    /**
     * Position-to-video lookup for getLocationInfo. A video at the same coordinates as an earlier
     * one replaces it here, while latLangList keeps both positions.
     */
    private var mapLocationList = HashMap<LatLng, LocationList>()
    private var latLangList = ArrayList<LatLng>()
    var videosList = ArrayList<LocationList>()

    private val _uiState = MutableLiveData<NetworkResult<ArrayList<*>>>()
    val uiState: LiveData<NetworkResult<ArrayList<*>>> = _uiState
    /**
     * maxApiCalls counts page responses received, with a search setting it to 1. The paging
     * methods compare it with apiCallCount, which each search resets to 0.
     */
    private var maxApiCalls = 0
    private var apiCallCount = 0
    private val mutex = Mutex()
    /**
     * Job of the current detail fetch, kept so clearData can cancel it before a new search.
     */
    private var detailsJob: Job? = null

    /**
     * The previous search's detail requests are cancelled and the lists cleared under the lock
     * they merge under, so none of their results mix into the new search.
     */
    private suspend fun clearData() {
        detailsJob?.cancel()
        maxApiCalls = 0
        apiCallCount = 0
        mutex.withLock {
            mapLocationList.clear()
            latLangList.clear()
            videosList.clear()
        }
        // An empty success is posted first, so observers see no results while the new search runs.
        _uiState.value = NetworkResult.Success(ArrayList<Any>())
    }

    // Date that lies the configured number of months ("time") before today
    private fun getDate(): String {
        val month = preferences.getInt("time", 12)

        // From API 26, java.time builds an ISO date and appends midnight UTC, so a "time" of 6
        // gives the day six months back at 00:00:00Z. Older devices shift a Calendar instead and
        // leave the formatting to toDate.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val subtractedMonthDate = LocalDate.now().minusMonths(month.toLong())
            "${subtractedMonthDate}T00:00:00Z"
        } else {
            val cal = Calendar.getInstance()
            cal.add(Calendar.MONTH, -month)
            toDate(cal)
        }
    }

    private fun getYtVideoDetails() {
        detailsJob = viewModelScope.launch(Dispatchers.IO) {
            // userList is copied first, so hits appended later do not change the list being
            // iterated. Each hit gets its own async request, and a hit without a video id is
            // requested with an empty id.
            val detailDeferredList = userList.toList().map { itemList ->
                val videoId = itemList.id?.videoId ?: ""
                async {
                    ytRepository.getVideoIdDetails(videoId)
                        .catch { e ->
                            Log.e("YtViewModel", "Error fetching video details: ${e.message}")
                        }
                        .collect { result ->
                            try {
                                val localLatLangList = ArrayList<LatLng>()
                                val localVideosList = ArrayList<LocationList>()
                                val localMapLocationList = LinkedHashMap<LatLng, LocationList>()

                                // Results are built in local lists first, so the lock is held only
                                // for the merge. Items lacking either coordinate never get a
                                // position.
                                result.data?.items?.forEach { localList ->
                                    val latitude = localList.recordingDetails?.location?.latitude
                                    val longitude = localList.recordingDetails?.location?.longitude
                                    if (latitude != null && longitude != null) {
                                        val latLng = LatLng(latitude, longitude)
                                        localLatLangList.add(latLng)
                                        localVideosList.add(localList)
                                        localMapLocationList[latLng] = localList
                                    }
                                }

                                // Requests run in parallel, so results are merged under the lock
                                mutex.withLock {
                                    // After clearData cancels detailsJob, a request waiting here
                                    // throws CancellationException, which the catch below logs, so
                                    // stale results are not merged into the new search.
                                    ensureActive()
                                    latLangList.addAll(localLatLangList)
                                    videosList.addAll(localVideosList)
                                    mapLocationList.putAll(localMapLocationList)
                                }
                            } catch (e: Exception) {
                                Log.e("YtViewModel", "Exception processing video details: ${e.message}")
                            }
                        }
                }
            }
            // Failures were already caught inside each request, so one failure does not stop the
            // others from being posted. With an empty userList, this returns at once and an empty
            // list is posted.
            detailDeferredList.awaitAll()

            // LiveData values must be set on the main thread, hence the switch from IO.
            withContext(Dispatchers.Main) {
                _uiState.value = NetworkResult.Success(latLangList)
            }
        }
    }

    /**
     * Fetches a further page of 25 hits after nextPageToken and appends them to userList. For
     * example, with apiCallCount 3 and maxApiCalls 1, the response raises maxApiCalls to 2, below
     * 3, so the next token is followed; the following response makes it 3 and details are fetched.
     * The second branch runs only when maxApiCalls is below apiCallCount, and a missing token ends
     * paging early. A failing request is swallowed, so nothing follows it.
     */
    private fun getYtVideosNextPageId(location: Location, userCategories: List<String>, nextPageToken: String) {
        viewModelScope.launch {
            ytRepository.getYtVideosNextPageId(location, getDate(), userCategories, nextPageToken, 25)
                .flowOn(Dispatchers.IO)
                .catch { }
                .collect { result ->
                    result.data?.items?.let { userList.addAll(it) }
                    val nextPage = result.data?.nextPageToken
                    maxApiCalls++

                    when {
                        maxApiCalls == apiCallCount -> getYtVideoDetails()
                        maxApiCalls <= apiCallCount -> {
                            if (nextPage == null) getYtVideoDetails()
                            else getYtVideosNextPageId(location, userCategories, nextPage)
                        }
                    }
                }
        }
    }

    /**
     * Same paging rule as getYtVideosNextPageId, using the search that takes no categories.
     */
    private fun getYtVideosNextPageIdDefault(location: Location, nextPageToken: String) {
        viewModelScope.launch {
            ytRepository.getYtVideosNextPageIdDefault(location, getDate(), nextPageToken, 25)
                .flowOn(Dispatchers.IO)
                .catch { }
                .collect { result ->
                    result.data?.items?.let { userList.addAll(it) }
                    val nextPage = result.data?.nextPageToken
                    maxApiCalls++

                    when {
                        maxApiCalls == apiCallCount -> getYtVideoDetails()
                        maxApiCalls <= apiCallCount -> {
                            if (nextPage == null) getYtVideoDetails()
                            else getYtVideosNextPageIdDefault(location, nextPage)
                        }
                    }
                }
        }
    }

    /**
     * Exact lookup by coordinates: the position must equal one merged from a detail response,
     * otherwise null is returned.
     */
    fun getLocationInfo(position: LatLng): LocationList? = mapLocationList[position]

    /**
     * Searches for 25 hits around newLocation, filtered by userCategories, then hands them to
     * getYtVideoDetails. clearData runs first in the same coroutine, so the previous detail job is
     * cancelled before the request. A response without data still clears userList and ends in an
     * empty success.
     */
    fun getYtVideosId(newLocation: Location, userCategories: List<String>) {
        viewModelScope.launch {
            clearData()
            ytRepository.getYtVideosId(newLocation, getDate(), userCategories, 25)
                .flowOn(Dispatchers.IO)
                .catch { e -> _uiState.value = NetworkResult.Error(e.message, "") }
                .collect { result ->
                    when {
                        result.responseCode == "403" ->
                            _uiState.value = NetworkResult.Error("", "403")

                        result.data?.items?.isEmpty() == true ->
                            _uiState.value = NetworkResult.Error("No List Data", "")

                        else -> {
                            // clearData leaves userList alone, so it is emptied here; otherwise
                            // old hits would be requested again.
                            userList.clear()
                            result.data?.items?.let(userList::addAll)

                            // One page has been received and no further page is requested before
                            // details are fetched.
                            maxApiCalls = 1
                            apiCallCount = 0
                            getYtVideoDetails()

                        }
                    }
                }
        }
    }

    /**
     * Same flow as getYtVideosId, without category filtering.
     */
    fun getYtVideosIdDefault(newLocation: Location) {
        viewModelScope.launch {
            clearData()
            ytRepository.getYtVideosIdDefault(newLocation, getDate(), 25)
                .flowOn(Dispatchers.IO)
                .catch { e -> _uiState.value = NetworkResult.Error(e.message, "") }
                .collect { result ->
                    when {
                        result.responseCode == "403" ->
                            _uiState.value = NetworkResult.Error("", "403")

                        result.data?.items?.isEmpty() == true ->
                            _uiState.value = NetworkResult.Error("No List Data", "")

                        else -> {
                            userList.clear()
                            result.data?.items?.let(userList::addAll)

                            maxApiCalls = 1
                            apiCallCount = 0
                            getYtVideoDetails()
                        }
                    }
                }
        }
    }
}
