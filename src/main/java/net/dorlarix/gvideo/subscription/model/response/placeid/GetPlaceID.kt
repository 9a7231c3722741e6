/*
 * Top level of the parsed reply: a PlusCode, the Results list (empty by default) and the status
 * text.
 */
package net.dorlarix.gvideo.subscription.model.response.placeid

import com.google.gson.annotations.SerializedName

data class GetPlaceID(
    @SerializedName("plus_code")
    var plusCode: PlusCode? = PlusCode(),
    @SerializedName("results")
    var results: ArrayList<Results> = arrayListOf(),
    @SerializedName("status")
    var status: String? = null
)
