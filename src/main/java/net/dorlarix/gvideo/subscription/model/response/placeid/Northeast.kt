/*
 * A lat and lng pair mapped from JSON; both stay null unless set.
 */
package net.dorlarix.gvideo.subscription.model.response.placeid

import com.google.gson.annotations.SerializedName

data class Northeast(
    @SerializedName("lat")
    var lat: Double? = null,
    @SerializedName("lng")
    var lng: Double? = null
)
