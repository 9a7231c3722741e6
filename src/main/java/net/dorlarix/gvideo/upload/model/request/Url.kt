/*
 * Holds one uploaded media item's URL, duration and upload source.
 */
package net.dorlarix.gvideo.upload.model.request

data class Url(
    val duration: String,
    val mediaUrl: String,
    val uploadFrom: String
)
