/*
 * Carries a bare backend reply: its status code and message, both as text.
 */
package net.dorlarix.gvideo.utils

data class GeoResDTO(
    val statusCode: String,
    val message: String
)
