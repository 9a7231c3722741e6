/*
 * Request data for one media upload: title, description, category and sub-category, hashtags, user
 * tags, media URLs and location. It carries both a current_latitude/current_longitude pair and a
 * latitude/longitude pair, plus a geoHash string.
 */
package net.dorlarix.gvideo.upload.model.request

data class UploadMediaReqDto(
    val ThumbnailUrl: String,
    val current_latitude: Double,
    val current_longitude: Double,
    val geoHash: String,
    val hashtag: List<Hashtag>,
    val hlm_code: String,
    val latitude: Double,
    val longitude: Double,
    val mediaCategory: String,
    val mediaCategoryID: String,
    val mediaDescription: String,
    val mediaTitle: String,
    val mediaType: String,
    val subCategory: String,
    val timestamp: Long,
    val type: String,
    val urls: List<Url>,
    val userId: String,
    val usertag: List<Usertag>
)
