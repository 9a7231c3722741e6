/*
 * Wraps network calls for favourite places, device tokens, place lookup and rewards configuration
 * as cold single-value flows. When collected, each flow passes one service call through the
 * inherited safeApiCall, emits its result once, and runs that work on the IO dispatcher.
 */
package net.dorlarix.gvideo.subscription.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import net.dorlarix.gvideo.network.AWSService
import net.dorlarix.gvideo.network.MapService
import net.dorlarix.gvideo.subscription.model.request.AddFavPlacesReqDTO
import net.dorlarix.gvideo.subscription.model.request.CreateDeviceTokenReqDTO
import net.dorlarix.gvideo.subscription.model.request.GetFavPlacesReqDTO
import net.dorlarix.gvideo.utils.BaseApiResponse

/**
 * Every method calls awsService, except getPlaceID, which calls mapService.
 */
class SubscriptionRepositoryImpl(
    private val awsService: AWSService,
    private val mapService: MapService
) : BaseApiResponse(), ISubscriptionRepository {
    /**
     * Returning the flow sends nothing; the request runs on each collection, so collecting twice
     * sends it twice.
     */
    override suspend fun addFavouritePlaces(addFavPlacesReqDTO: AddFavPlacesReqDTO) = flow {
        emit(
            safeApiCall {
                awsService.addFavPlace(addFavPlacesReqDTO)
            }
        )
    }.flowOn(Dispatchers.IO)

    override suspend fun createDeviceToken(createDeviceTokenDto: CreateDeviceTokenReqDTO) = flow {
        emit(
            safeApiCall {
                awsService.createDeviceToken(createDeviceTokenDto)
            }
        )
    }.flowOn(Dispatchers.IO)

    override suspend fun getFavPlaces(getFavPlacesReqDTO: GetFavPlacesReqDTO) = flow {
        emit(
            safeApiCall {
                awsService.getFavPlaces(getFavPlacesReqDTO)
            }
        )
    }.flowOn(Dispatchers.IO)

    override suspend fun getPlaceID(
        latLng: String
    ) = flow {
        emit(
            safeApiCall {
                // The coordinate string goes to mapService unchanged, alongside a fixed key
                // literal.
                mapService.getPlaceID(latLng, "YOUR_MAPS_API_KEY")
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * flowOn moves only the upstream request onto IO, so the collector keeps its own context.
     */
    override suspend fun getRewardsConfig() = flow {
        emit(
            safeApiCall {
                awsService.getRewardsConfig()
            }
        )
    }.flowOn(Dispatchers.IO)

}
