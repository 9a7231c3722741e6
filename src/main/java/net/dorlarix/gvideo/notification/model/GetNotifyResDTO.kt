/*
 * Reply to getNotifications: the notification list plus a message and a status code.
 */
package net.dorlarix.gvideo.notification.model

data class GetNotifyResDTO(
    val Data: List<Data>,
    val message: String,
    val statusCode: String
)
