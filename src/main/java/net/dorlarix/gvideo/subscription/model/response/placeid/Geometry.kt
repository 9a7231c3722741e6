package net.dorlarix.gvideo.subscription.model.response.placeid

import w9.b_2

/**
 * location and viewport are nullable but default to empty objects, not null.
 */
data class Geometry(
    @b_2("location")
    var location: Location? = Location(),
    @b_2("location_type")
    var locationType: String? = null,
    @b_2("viewport")
    var viewport: Viewport? = Viewport()
)
