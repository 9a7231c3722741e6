package net.dorlarix.gvideo.models

data class VideoId(
    val kind: String? = null,
    val etag: String? = null,
    val nextPageToken: String? = null,
    val regionCode: String? = null,
    val pageInfo: PageInfo? = null,
    val items: List<Item>? = null
) {
    /**
     * Replaces the generated toString but keeps the declared field order; nextPageToken prints as
     * "null" when absent.
     */
    override fun toString(): String {
        return "VideoId(" +
            "kind=" + kind +
            ", etag=" + etag +
            ", nextPageToken=" + nextPageToken +
            ", regionCode=" + regionCode +
            ", pageInfo=" + pageInfo +
            ", items=" + items +
            ")"
    }
}
