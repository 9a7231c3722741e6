/*
 * Pairs a status code of any non-null type with a message string.
 */
package net.dorlarix.gvideo.map.model.response

data class MediaActivityResDto(
    val statusCode: Any,
    val message: String
)
