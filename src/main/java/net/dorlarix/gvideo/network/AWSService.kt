/*
 * Declares the Retrofit calls the app makes to its backend. Each suspend method sends a request
 * DTO as the serialized body, or for getConfig a bare GET, and returns the raw Retrofit Response
 * wrapping a typed DTO. Because the result is Response<T>, HTTP error statuses arrive as values
 * rather than exceptions, so callers must check isSuccessful and a null body themselves, while
 * transport failures still throw. Paths are relative and resolve against the base URL of whichever
 * Retrofit instance creates this interface.
 */
package net.dorlarix.gvideo.network

import com.google.android.gms.maps.model.LatLng
import net.dorlarix.gvideo.login.model.request.AddUserReqDto
import net.dorlarix.gvideo.login.model.response.SignInResult
import net.dorlarix.gvideo.login.model.response.UploadResult
import net.dorlarix.gvideo.map.model.request.GetMediaIdResDto
import net.dorlarix.gvideo.map.model.request.GetVideoReqDto
import net.dorlarix.gvideo.map.model.request.MediaActivityReqDto
import net.dorlarix.gvideo.map.model.request.MediaIdReqDto
import net.dorlarix.gvideo.map.model.response.GetVideosResDto
import net.dorlarix.gvideo.map.model.response.MediaActivityResDto
import net.dorlarix.gvideo.notification.model.GetNotifyReqDTO
import net.dorlarix.gvideo.notification.model.GetNotifyResDTO
import net.dorlarix.gvideo.rewards.model.request.RewardsReqDTO
import net.dorlarix.gvideo.rewards.model.response.ClaimRewardsResDTO
import net.dorlarix.gvideo.rewards.model.response.GetRewardsConfigResDTO
import net.dorlarix.gvideo.rewards.model.response.GetRewardsDetailsResDTO
import net.dorlarix.gvideo.settings.model.request.DeleteAccountReqDTO
import net.dorlarix.gvideo.settings.model.response.GetDeleteAccResDTO
import net.dorlarix.gvideo.subscription.model.request.AddFavPlacesReqDTO
import net.dorlarix.gvideo.subscription.model.request.CreateDeviceTokenReqDTO
import net.dorlarix.gvideo.subscription.model.request.GetFavPlacesReqDTO
import net.dorlarix.gvideo.subscription.model.response.GetFavPlaceResDTO
import net.dorlarix.gvideo.subscription.model.response.placeid.GetPlaceID
import net.dorlarix.gvideo.upload.model.request.UploadMediaReqDto
import net.dorlarix.gvideo.upload.model.response.GetMediaCountResDTO
import net.dorlarix.gvideo.utils.GeoResDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AWSService {

    /**
     * The reply is parsed as SignInResult rather than a dedicated add-user DTO, so both flows
     * share one response shape.
     */
    @POST("addUser")
    suspend fun adduser(@Body addUserReq : AddUserReqDto): Response<SignInResult>

    /**
     * GeoResDTO serves as a generic reply here and again for addFavPlace below, so changing it
     * affects both calls.
     */
    @POST("createDeviceToken")
    suspend fun createDeviceToken(@Body createDeviceTokenReq : CreateDeviceTokenReqDTO): Response<GeoResDTO>

    @POST("uploadMedia")
    suspend fun uploadMedia(@Body uploadMediaReq : UploadMediaReqDto): Response<UploadResult>

    @POST("getvideos")
    suspend fun getVideos(@Body getVideoReqDto : GetVideoReqDto): Response<GetVideosResDto>

    @POST("getvideobyid")
    suspend fun getMediaIdDetails(@Body mediaIdReqDto : MediaIdReqDto): Response<GetMediaIdResDto>

    @POST("addActivity")
    suspend fun addActivity(@Body mediaActivityReqDto : MediaActivityReqDto): Response<MediaActivityResDto>

    @GET
    suspend fun getPlaceID( @Query("latlng") latlng: LatLng,
                                  @Query("key") key: String): Response<GetPlaceID>

    @POST("addFavPlace")
    suspend fun addFavPlace(@Body addFavPlaceReqDTO: AddFavPlacesReqDTO): Response<GeoResDTO>

    @POST("getFavPlaces")
    suspend fun getFavPlaces(@Body getFavPlaceReqDTO: GetFavPlacesReqDTO): Response<GetFavPlaceResDTO>

    /**
     * Although the method is named deleteAccount, it posts to the deactivateUser endpoint.
     */
    @POST("deactivateUser")
    suspend fun deleteAccount(@Body deleteAccountReqDTO: DeleteAccountReqDTO): Response<GetDeleteAccResDTO>

    @POST("notificationslist")
    suspend fun getNotifications(@Body getNotifyReqDTO: GetNotifyReqDTO): Response<GetNotifyResDTO>

    /**
     * checkMediaCount, claimRewards and getClaimRewardsHistory all take the same RewardsReqDTO, so
     * a field added to that class is sent to all three endpoints.
     */
    @POST("checkMediaCount")
    suspend fun checkMediaCount(@Body mediaCountReqDTO: RewardsReqDTO): Response<GetMediaCountResDTO>

    @POST("addClaimedUserReward")
    suspend fun claimRewards(@Body claimRewardsReqDTO: RewardsReqDTO): Response<ClaimRewardsResDTO>

    @POST("getUserClaimHistory")
    suspend fun getClaimRewardsHistory(@Body claimRewardsReqDTO: RewardsReqDTO): Response<GetRewardsDetailsResDTO>

    /**
     * This is the only call with neither a body nor parameters; it fetches the rewards
     * configuration with a plain GET.
     */
    @GET("getConfig")
    suspend fun getRewardsConfig(): Response<GetRewardsConfigResDTO>

}
