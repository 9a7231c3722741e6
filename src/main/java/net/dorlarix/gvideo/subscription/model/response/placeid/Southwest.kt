package net.dorlarix.gvideo.subscription.model.response.placeid

import w9.b_2

/**
 * Same fields as Northeast; each coordinate stays null unless it is set.
 */
data class Southwest(
    @b_2("lat")
    var lat: Double? = null,
    @b_2("lng")
    var lng: Double? = null
)
