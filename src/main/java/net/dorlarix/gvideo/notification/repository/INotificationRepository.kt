/*
 * Declares the contract for fetching notifications: given a request object, it returns a flow of
 * network results carrying the notification response.
 */
package net.dorlarix.gvideo.notification.repository

import kotlinx.coroutines.flow.Flow
import net.dorlarix.gvideo.notification.model.GetNotifyReqDTO
import net.dorlarix.gvideo.notification.model.GetNotifyResDTO
import net.dorlarix.gvideo.utils.NetworkResult

interface INotificationRepository {
    suspend fun getNotifications(getNotifyReqDTO: GetNotifyReqDTO): Flow<NetworkResult<GetNotifyResDTO>>
}
