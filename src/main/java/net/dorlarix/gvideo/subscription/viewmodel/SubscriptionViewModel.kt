/*
 * Runs the subscription screen's network work through an ISubscriptionRepository and exposes the
 * results as flows. getFavPlacesPlaceId stores the user and the coordinates, then fetches saved
 * favourite places and reverse-geocodes the coordinates at the same time. Only when both steps
 * succeed and a locality was found does checkFavPlace compare that locality's place id with the
 * saved ones. If it is missing, an add request is posted and its outcome is emitted on
 * subscriptionState. Mutable fields carry data between these steps, so the coordinates must be set
 * before getPlaceID runs.
 */
package net.dorlarix.gvideo.subscription.viewmodel

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import net.dorlarix.gvideo.rewards.model.response.GetRewardsConfigResDTO
import net.dorlarix.gvideo.subscription.model.request.AddFavPlacesReqDTO
import net.dorlarix.gvideo.subscription.model.request.CreateDeviceTokenReqDTO
import net.dorlarix.gvideo.subscription.model.request.GetFavPlacesReqDTO
import net.dorlarix.gvideo.subscription.model.response.GetFavPlaceResDTO
import net.dorlarix.gvideo.subscription.model.response.placeid.GetPlaceID
import net.dorlarix.gvideo.subscription.repository.ISubscriptionRepository
import net.dorlarix.gvideo.utils.GeoResDTO
import net.dorlarix.gvideo.utils.NetworkResult

class SubscriptionViewModel(
    private val subscriptionRepository: ISubscriptionRepository,
    private val preferences: SharedPreferences
) : ViewModel() {

    private var userId = ""
    private var latitude = 0.0
    private var longitude = 0.0
    private var placeID: String = ""
    private var placeDescription: String = ""
    var isUserLoggedIn = false
    private var placeIDList = ArrayList<GetPlaceID>()
    private var favPlacesList = ArrayList<GetFavPlaceResDTO>()
    /**
     * Starts as Loading, so collectors see a pending state before getRewardsConfig has been
     * called.
     */
    private val _rewardConfigState = MutableStateFlow<NetworkResult<GetRewardsConfigResDTO>>(NetworkResult.Loading())
    val rewardConfigState: StateFlow<NetworkResult<GetRewardsConfigResDTO>> = _rewardConfigState

    /**
     * Created with no replay or buffer, so emit waits for current collectors, and results emitted
     * while nobody is collecting are dropped.
     */
    private val _subscriptionState = MutableSharedFlow<NetworkResult<GeoResDTO>>()
    val subscriptionState: SharedFlow<NetworkResult<GeoResDTO>> = _subscriptionState

    private fun addFavPlaces(addFavPlaceReqDTO: AddFavPlacesReqDTO) {
        viewModelScope.launch(Dispatchers.IO) {
            subscriptionRepository.addFavouritePlaces(addFavPlaceReqDTO).catch {
                // An upstream exception is turned into an Error result, so observers still learn
                // of the failure; the second argument is an empty string.
                _subscriptionState.emit(NetworkResult.Error(it.toString(), ""))
            }.collect {
                _subscriptionState.emit(it)
            }
        }
    }

    fun createDeviceToken(createDeviceTokenDto: CreateDeviceTokenReqDTO) {
        viewModelScope.launch(Dispatchers.IO) {
            // Exceptions are ignored here, so the preference flag is simply not written.
            subscriptionRepository.createDeviceToken(createDeviceTokenDto).catch {

            }.collect {
                // The flag is stored only when both the status code "200" and the message
                // "Success" match exactly.
                if (it.data?.statusCode == "200" && it.data?.message == "Success"){
                    preferences.edit { putBoolean("IsDeviceTokenAdded", true) }
                }
            }
        }
    }

    /**
     * Looks for placeID in the Data of every saved response; break leaves only the inner loop, but
     * the flag is already true by then. When nothing matches, including when the list is empty, an
     * add request is sent with the current coordinates, description, a true flag and userId.
     */
    private fun checkFavPlace(){
        var isPlaceAlreadyAdded = false
        if (!favPlacesList.isNullOrEmpty()){
            for (data in favPlacesList)
                if (data.Data.isNullOrEmpty()){
                    continue
                }else{
                    for (favPlace in data.Data){
                        if (favPlace.placeId == placeID){
                            isPlaceAlreadyAdded = true
                            break
                        }
                    }
                }
        }
        if (!isPlaceAlreadyAdded){
            val addFavPlacesReqDTO = AddFavPlacesReqDTO(latitude,longitude,placeDescription,placeID,true,userId)
            addFavPlaces(addFavPlacesReqDTO)
        }
    }

    fun getFavPlacesPlaceId(getFavPlacesReqDTO: GetFavPlacesReqDTO,latitude: Double,longitude: Double){
        // These fields are read later by getPlaceID and checkFavPlace, so they are assigned before
        // the coroutines start.
        this.userId = getFavPlacesReqDTO.userId
        this.latitude = latitude
        this.longitude = longitude
        viewModelScope.launch {
            // Both async blocks start at once in viewModelScope, so the two requests overlap; each
            // returns whether its own step succeeded.
            val favPlaces = async { getFavPlaces(getFavPlacesReqDTO) }
            val placeId = async { getPlaceID() }
            // Both requests are awaited before the results are combined
            val isFavPlacesFetched = favPlaces.await()
            val isPlaceIdFetched = placeId.await()
            if (isFavPlacesFetched && isPlaceIdFetched){
                if (placeIDList.isNotEmpty()){
                    checkFavPlace()
                }
            }
        }
    }

    private suspend fun getFavPlaces(getFavPlacesReqDTO: GetFavPlacesReqDTO): Boolean {
        var isFavPlacesFetched = false
        // Exceptions are ignored, so a failed request leaves the result false.
        subscriptionRepository.getFavPlaces(getFavPlacesReqDTO).flowOn(Dispatchers.IO).catch {

        }.collect {
            if (it.data?.statusCode == "200"){
                isFavPlacesFetched = true
                // The list is replaced rather than appended to, so it holds only the latest
                // successful response.
                favPlacesList = ArrayList()
                it.data?.let { it1 -> favPlacesList.add(it1) }
            }
        }
        return isFavPlacesFetched
    }

    private suspend fun getPlaceID(): Boolean {
        var isListFetched = false
        // Formats the location as "lat,lng"; for example, 12.5 and 77.6 give "12.5,77.6".
        val locationEndPoint = "$latitude,$longitude"
        subscriptionRepository.getPlaceID(locationEndPoint).flowOn(Dispatchers.IO).catch {
        }.collect {
            // The list is reset on each emission, so index 0 is always the current response.
            placeIDList = ArrayList()
            if ((it.data?.results?.size ?: 0) > 0) {
                it.data?.let { it1 -> placeIDList.add(it1) }
                // Walks the results backwards and keeps the place of type "locality"
                for (i in placeIDList[0].results.size-1 downTo 0) {
                    // Each match overwrites the earlier ones, so the lowest-index match wins;
                    // matches at indices 4 and 1 leave index 1.
                    if (placeIDList[0].results[i].types[0] == "locality") {
                        placeID =("" + placeIDList[0].results[i].placeId)
                        placeDescription =("" + placeIDList[0].results[i].formattedAddress)
                        isListFetched = true
                    }
                }
            }
        }
        return isListFetched
    }

    fun getRewardsConfig() {
        // Upstream runs on IO; every emission replaces the state, and an exception becomes an
        // Error state.
        viewModelScope.launch {
            subscriptionRepository.getRewardsConfig().flowOn(Dispatchers.IO)
                .catch {
                    _rewardConfigState.value = NetworkResult.Error(it.toString(),"")
                }
                .collect {
                    _rewardConfigState.value = it
                }
        }
    }
}
