package net.dorlarix.gvideo.models

data class RecordingDetails(
    val locationDescription: String? = null,
    val location: Location? = null,
    val recordingDate: String? = null
) {
    /**
     * Null fields print as "null", e.g. RecordingDetails(locationDescription=null, location=null,
     * recordingDate=null).
     */
    override fun toString(): String {
        return "RecordingDetails(locationDescription=" + locationDescription +
        ", location=" + location +
        ", recordingDate=" + recordingDate +
        ")"
    }
}
