package net.dorlarix.gvideo.models

data class VideoDetails(
    val kind: String? = null,
    val etag: String? = null,
    val items: List<LocationList>? = null,
    val pageInfo: PageInfo? = null
) {
    /**
     * Items print through each LocationList's toString, and a null list prints as "null".
     */
    override fun toString(): String {
        return "VideoDetails(" +
            "kind=" + kind +
            ", etag=" + etag +
            ", items=" + items +
            ", pageInfo=" + pageInfo +
            ")"
    }
}
