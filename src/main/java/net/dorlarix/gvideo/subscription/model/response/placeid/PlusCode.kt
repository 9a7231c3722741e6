/*
 * Two plus code strings, compound_code and global_code, each null until read or set.
 */
package net.dorlarix.gvideo.subscription.model.response.placeid

import com.google.gson.annotations.SerializedName

data class PlusCode(
    @SerializedName("compound_code")
    var compoundCode: String? = null,
    @SerializedName("global_code")
    var globalCode: String? = null
)
