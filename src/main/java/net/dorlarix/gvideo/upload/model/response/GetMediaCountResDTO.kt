/*
 * Holds the backend's reply to the media-count check: a nullable MediaCount with separate image
 * and video flags, plus the reply's message and its status code as text.
 */
package net.dorlarix.gvideo.upload.model.response

/**
 * Whether the user may still post an image and a video today.
 */
data class GetMediaCountResDTO(
    val data: MediaCount?,
    val message: String,
    val statusCode: String
) {
    data class MediaCount(
        val can_upload_image: Boolean,
        val can_upload_video: Boolean
    )
}
