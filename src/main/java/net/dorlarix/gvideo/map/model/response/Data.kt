/*
 * Holds one media item's fields as immutable values, including coordinates, counters and its Url
 * list; as a data class it gets value equality, hashCode and copy.
 */
package net.dorlarix.gvideo.map.model.response

/**
 * Fields typed Any accept any non-null value, so readers must check the runtime type before use.
 */
data class Data(
    val ChatCount: Any,
    val Distance: Double,
    val ThumbnailUrl: String,
    val UnReadMsgs: Any,
    val addedon: String,
    val comments: Any,
    val factCount: Int,
    val fakeCount: Int,
    val hlm_code: String,
    val id: Int,
    val latitude: Double,
    val likes: Int,
    val longitude: Double,
    val mediaCategory: String,
    val mediaCategoryID: Int,
    val mediaDescription: String,
    val mediaTitle: String,
    val mediaType: Int,
    val name: String,
    val profileUrl: String,
    val subCategory: Any,
    val subCategoryID: Any,
    val urls: List<Url>,
    val userId: String,
    val views: Int,
    val vote: Any
)
