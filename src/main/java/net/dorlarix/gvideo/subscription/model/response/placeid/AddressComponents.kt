/*
 * Holds one address part read by Gson: its long and short names and a list of type tags.
 */
package net.dorlarix.gvideo.subscription.model.response.placeid

import com.google.gson.annotations.SerializedName

data class AddressComponents(
    @SerializedName("long_name")
    var longName: String? = null,
    @SerializedName("short_name")
    var shortName: String? = null,
    @SerializedName("types")
    var types: ArrayList<String> = arrayListOf()
)
