/*
 * Wraps a list of LocationList entries with optional kind, etag and paging info; every field may
 * be null.
 */
package net.dorlarix.gvideo.models

data class VideoDetails(
    val kind: String? = null,
    val etag: String? = null,
    val items: List<LocationList>? = null,
    val pageInfo: PageInfo? = null
)
