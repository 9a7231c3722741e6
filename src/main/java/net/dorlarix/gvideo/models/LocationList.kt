/*
 * Groups kind, etag and id strings with nested Snippet and RecordingDetails objects; every field
 * is nullable and defaults to null.
 */
package net.dorlarix.gvideo.models

data class LocationList (

    val kind             : String?           = null,
    val etag             : String?           = null,
    val id               : String?           = null,
    val snippet          : Snippet?          = null,
    val recordingDetails : RecordingDetails? = null

)
