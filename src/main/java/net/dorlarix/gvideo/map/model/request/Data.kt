/*
 * Holds one media item with its position, counts, author details and a list of URLs.
 */
package net.dorlarix.gvideo.map.model.request

/**
 * Fields typed Any have no fixed type, so readers must check or cast them before use.
 */
data class Data(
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
    val mediaDescription: String,
    val mediaTitle: String,
    val mediaType: Int,
    val name: String,
    val profileUrl: String,
    val subCategory: Any,
    val urls: List<Url>,
    val userId: String,
    val views: Int,
    val vote: Any
)
