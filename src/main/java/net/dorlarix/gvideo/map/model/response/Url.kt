/*
 * Describes one media URL entry; streamingUrl is its only nullable field and defaults to an empty
 * string.
 */
package net.dorlarix.gvideo.map.model.response

data class Url(
    val ID: Int,
    val duration: String,
    val isLiked: Int,
    val likes: Int,
    val mediaID: Int,
    val streamingUrl: String? = ""
)
