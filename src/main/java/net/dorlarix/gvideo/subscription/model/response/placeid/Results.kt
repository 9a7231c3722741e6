package net.dorlarix.gvideo.subscription.model.response.placeid

import w9.b_2

/**
 * Lists start empty and geometry and plusCode start as placeholder objects, while the string
 * fields stay null.
 */
data class Results(
    @b_2("address_components")
    var addressComponents: ArrayList<AddressComponents> = arrayListOf(),
    @b_2("formatted_address")
    var formattedAddress: String? = null,
    @b_2("geometry")
    var geometry: Geometry? = Geometry(),
    @b_2("place_id")
    var placeId: String? = null,
    @b_2("plus_code")
    var plusCode: PlusCode? = PlusCode(),
    @b_2("types")
    var types: ArrayList<String> = arrayListOf()
)
