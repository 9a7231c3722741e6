/*
 * Holds a list of Item results with an optional nextPageToken, regionCode, paging info, kind and
 * etag; every field defaults to null.
 */
package net.dorlarix.gvideo.models

data class VideoId(
    val kind: String? = null,
    val etag: String? = null,
    val nextPageToken: String? = null,
    val regionCode: String? = null,
    val pageInfo: PageInfo? = null,
    val items: List<Item>? = null
)
