/*
 * A point as nullable lat and lng numbers, both null until set.
 */
package net.dorlarix.gvideo.subscription.model.response.placeid

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("lat")
    var lat: Double? = null,
    @SerializedName("lng")
    var lng: Double? = null
)
