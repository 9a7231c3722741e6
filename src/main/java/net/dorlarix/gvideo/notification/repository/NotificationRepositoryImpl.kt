/*
 * Fetches notifications through the AWS service, wraps the call with the inherited safeApiCall
 * helper, and returns it as a cold flow that runs on the IO dispatcher.
 */
package net.dorlarix.gvideo.notification.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.dorlarix.gvideo.network.AWSService
import net.dorlarix.gvideo.notification.model.GetNotifyReqDTO
import net.dorlarix.gvideo.notification.model.GetNotifyResDTO
import net.dorlarix.gvideo.utils.BaseApiResponse
import net.dorlarix.gvideo.utils.NetworkResult

class NotificationRepositoryImpl(private val awsService: AWSService) : BaseApiResponse(),
    INotificationRepository {
    override suspend fun getNotifications(getNotifyReqDTO: GetNotifyReqDTO) =
        flow<NetworkResult<GetNotifyResDTO>> {
            // The request runs only when the flow is collected, and again on every new collection.
            // Each collection emits exactly one result.
            emit(safeApiCall { awsService.getNotifications(getNotifyReqDTO) })
        }.flowOn(Dispatchers.IO)
}
