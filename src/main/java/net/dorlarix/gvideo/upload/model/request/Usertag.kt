/*
 * Wraps one tagged user's name for the upload request's usertag list.
 */
package net.dorlarix.gvideo.upload.model.request

data class Usertag(
    val name: String
)
