package net.dorlarix.gvideo.subscription.model.response.placeid

import w9.b_2

/**
 * Both coordinates default to null, so check them before using either as a number.
 */
data class Location(
    @b_2("lat")
    var lat: Double? = null,
    @b_2("lng")
    var lng: Double? = null
)
