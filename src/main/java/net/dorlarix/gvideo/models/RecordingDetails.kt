/*
 * Holds optional recording location, its description and date; every field defaults to null.
 */
package net.dorlarix.gvideo.models

data class RecordingDetails(
    val locationDescription: String? = null,
    val location: Location? = null,
    val recordingDate: String? = null
)
