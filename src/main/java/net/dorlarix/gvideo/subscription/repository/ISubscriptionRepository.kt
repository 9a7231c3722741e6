/*
 * Declares the data calls behind subscriptions: reading the rewards config, resolving a place ID
 * from a location string, adding and listing favourite places, and registering a device token.
 * Each outcome is wrapped in NetworkResult, so callers tell success from failure through that
 * wrapper rather than through exceptions. Adding a favourite place and registering a token both
 * answer with the same GeoResDTO type.
 */
package net.dorlarix.gvideo.subscription.repository

import kotlinx.coroutines.flow.Flow
import net.dorlarix.gvideo.rewards.model.response.GetRewardsConfigResDTO
import net.dorlarix.gvideo.subscription.model.request.AddFavPlacesReqDTO
import net.dorlarix.gvideo.subscription.model.request.CreateDeviceTokenReqDTO
import net.dorlarix.gvideo.subscription.model.request.GetFavPlacesReqDTO
import net.dorlarix.gvideo.subscription.model.response.GetFavPlaceResDTO
import net.dorlarix.gvideo.subscription.model.response.placeid.GetPlaceID
import net.dorlarix.gvideo.utils.GeoResDTO
import net.dorlarix.gvideo.utils.NetworkResult

/**
 * Every call suspends and returns a Flow, so callers read each outcome from that flow
 * instead of from a plain return value.
 */
interface ISubscriptionRepository {

    suspend fun getRewardsConfig(): Flow<NetworkResult<GetRewardsConfigResDTO>>

    /**
     * The location arrives as a single string, so the caller builds it before the call.
     */
    suspend fun getPlaceID(latLng: String): Flow<NetworkResult<GetPlaceID>>

    suspend fun addFavouritePlaces(addFavPlacesReqDTO: AddFavPlacesReqDTO): Flow<NetworkResult<GeoResDTO>>

    suspend fun createDeviceToken(createDeviceTokenDto: CreateDeviceTokenReqDTO): Flow<NetworkResult<GeoResDTO>>

    suspend fun getFavPlaces(getFavPlacesReqDTO: GetFavPlacesReqDTO): Flow<NetworkResult<GetFavPlaceResDTO>>
}
