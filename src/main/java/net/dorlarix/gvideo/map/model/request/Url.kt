/*
 * Holds one media item's URLs, duration text, like count and an Int like flag.
 */
package net.dorlarix.gvideo.map.model.request

data class Url(
    val Duration: String,
    val ID: Int,
    val isLiked: Int,
    val likes: Int,
    val mediaUrl: String,
    val streamingUrl: String
)
