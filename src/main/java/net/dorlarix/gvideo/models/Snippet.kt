package net.dorlarix.gvideo.models

data class Snippet(
    val publishedAt: String? = null,
    val channelID: String? = null,
    val title: String? = null,
    val description: String? = null,
    val thumbnails: Thumbnails? = null,
    val channelTitle: String? = null,
    val tags: List<String>? = null,
    val categoryId: String? = null,
    val liveBroadcastContent: String? = null,
    val defaultLanguage: String? = null,
    val localized: Localized? = null,
    val defaultAudioLanguage: String? = null
) {
    override fun toString(): String {
        // The prefix ends with ", thumbnails=", so the first value appended must be thumbnails;
        // reordering these appends would mislabel fields.
        val sb = StringBuilder(
            "Snippet(" +
                "publishedAt=" + publishedAt +
                ", channelID=" + channelID +
                ", title=" + title +
                ", description=" + description +
                ", thumbnails=",
        )
        sb.apply {
            // append(Object) writes "null" for a missing value rather than failing.
            append(thumbnails)
            append(", channelTitle=" + channelTitle)
            append(", tags=" + tags)
            append(", categoryId=" + categoryId)
            // The closing parenthesis must come last.
            append(
                ", liveBroadcastContent=" + liveBroadcastContent +
                    ", defaultLanguage=" + defaultLanguage +
                    ", localized=" + localized +
                    ", defaultAudioLanguage=" + defaultAudioLanguage +
                    ")",
            )
        }
        return sb.toString()
    }
}
