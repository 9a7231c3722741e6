/*
 * Request carrying a user, a location, a distance and a date range, all as plain strings.
 */
package net.dorlarix.gvideo.map.model.request

data class GetVideoReqDto(
    val distance: String,
    val fromdate: String,
    val latitude: String,
    val longitude: String,
    val todate: String,
    val userId: String
)
