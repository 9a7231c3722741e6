/*
 * Wraps one hashtag name for the upload request's hashtag list.
 */
package net.dorlarix.gvideo.upload.model.request

data class Hashtag(
    val name: String
)
