/*
 * Holds a result's location, its location_type text and a Viewport; location and viewport start as
 * empty objects, not null.
 */
package net.dorlarix.gvideo.subscription.model.response.placeid

import com.google.gson.annotations.SerializedName

data class Geometry(
    @SerializedName("location")
    var location: Location? = Location(),
    @SerializedName("location_type")
    var locationType: String? = null,
    @SerializedName("viewport")
    var viewport: Viewport? = Viewport()
)
