/*
 * Holds a place result's viewport as northeast and southwest corners, each defaulting to an empty
 * instance.
 */
package net.dorlarix.gvideo.subscription.model.response.placeid

import com.google.gson.annotations.SerializedName

data class Viewport(
    @SerializedName("northeast")
    var northeast: Northeast? = Northeast(),
    @SerializedName("southwest")
    var southwest: Southwest? = Southwest()
)
