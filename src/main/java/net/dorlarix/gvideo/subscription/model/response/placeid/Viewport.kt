package net.dorlarix.gvideo.subscription.model.response.placeid

import json.JsonName

/**
 * Both corners default to empty objects, so a new Viewport never starts with null corners.
 */
data class Viewport(
    @JsonName("northeast")
    var northeast: Northeast? = Northeast(),
    @JsonName("southwest")
    var southwest: Southwest? = Southwest()
)
