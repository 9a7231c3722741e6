package net.dorlarix.gvideo.subscription.model.response.placeid

import w9.b_2

/**
 * Both codes start null, so a default PlusCode() carries no code at all.
 */
data class PlusCode(
    @b_2("compound_code")
    var compoundCode: String? = null,
    @b_2("global_code")
    var globalCode: String? = null
)
