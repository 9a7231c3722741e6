package net.dorlarix.gvideo.subscription.model.response.placeid

import w9.b_2

/**
 * results defaults to an empty list, and plusCode to a PlusCode with null codes.
 */
data class GetPlaceID(
    @b_2("plus_code")
    var plusCode: PlusCode? = PlusCode(),
    @b_2("results")
    var results: ArrayList<Results> = arrayListOf(),
    @b_2("status")
    var status: String? = null
)
