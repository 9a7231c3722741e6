package net.dorlarix.gvideo.subscription.repository

import flow.ResultFlow
import net.dorlarix.gvideo.subscription.model.request.AddFavPlacesReqDTO
import net.dorlarix.gvideo.subscription.model.request.CreateDeviceTokenReqDTO
import net.dorlarix.gvideo.subscription.model.request.GetFavPlacesReqDTO

/**
 * Every call suspends and returns a ResultFlow, so callers read each outcome from that flow
 * instead of from a plain return value.
 */
interface ISubscriptionRepository {

    suspend fun getRewardsConfig(): ResultFlow

    suspend fun getPlaceID(query: String): ResultFlow

    suspend fun addFavouritePlaces(data: AddFavPlacesReqDTO): ResultFlow

    suspend fun createDeviceToken(data: CreateDeviceTokenReqDTO): ResultFlow

    suspend fun getFavPlaces(data: GetFavPlacesReqDTO): ResultFlow
}
