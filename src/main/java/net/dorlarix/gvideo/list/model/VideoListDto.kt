/*
 * Carries one video list entry: title, description, optional date, thumbnail, Maps coordinates,
 * and nullable URL, place name and source that default to empty strings.
 */
package net.dorlarix.gvideo.list.model

import com.google.android.gms.maps.model.LatLng
import java.util.Date

/**
 * Equality, hashing and copy() cover every constructor field, coordinates included.
 */
data class VideoListDto(
    val id: String,
    val videoTitle: String,
    val videoDescription: String,
    val date: Date?,
    val thumbNail: String,
    val videoURL: String? = "",
    val mediaLatLang: LatLng,
    val mediaLocationName: String? = "",
    val mediaType: Int = 0,
    val mediaSource: String? = ""
)
