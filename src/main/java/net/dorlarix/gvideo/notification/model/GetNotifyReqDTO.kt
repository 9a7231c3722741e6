/*
 * Request body for getNotifications, which identifies the user by id only.
 */
package net.dorlarix.gvideo.notification.model

data class GetNotifyReqDTO(
    val userId: String
)
