package net.dorlarix.gvideo.subscription.model.response.placeid

import w9.b_2

/**
 * Same fields as Location and Southwest, but kept as its own type.
 */
data class Northeast(
    @b_2("lat")
    var lat: Double? = null,
    @b_2("lng")
    var lng: Double? = null
)
