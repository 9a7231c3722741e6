/*
 * Carries one media activity record; every field is nullable, ids included.
 */
package net.dorlarix.gvideo.map.model.request

/**
 * Latitude and longitude arrive as strings, separately for the media and the user.
 */
data class MediaActivityReqDto(
    val userId: String?,
    val mediaId: String?,
    val mediaType: Int?,
    val mediaUrl: String?,
    val logType: String?,
    val userLocation: String?,
    val mediaLocation: String?,
    val media_latitude: String?,
    val media_longitude: String?,
    val user_latitude: String?,
    val user_longitude: String?,
    val mediaSource: String?,
    val deviceInfo: String?
)
