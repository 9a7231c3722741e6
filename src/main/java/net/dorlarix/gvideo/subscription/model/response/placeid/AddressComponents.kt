package net.dorlarix.gvideo.subscription.model.response.placeid

import w9.b_2

/**
 * types starts as an empty list, while both name fields start null.
 */
data class AddressComponents(
    @b_2("long_name")
    var longName: String? = null,
    @b_2("short_name")
    var shortName: String? = null,
    @b_2("types")
    var types: ArrayList<String> = arrayListOf()
)
