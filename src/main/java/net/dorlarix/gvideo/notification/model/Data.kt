/*
 * Holds one notification record; GetNotifyResDTO carries a list of these under its Data field.
 */
package net.dorlarix.gvideo.notification.model

data class Data(
    val ThumbnailUrl: String,
    val addedon: String,
    val `data`: String,
    val id: Int,
    val mediaType: String,
    val message: String,
    val notificationType: String,
    val status: Int,
    val type: Int,
    val userId: String
)
