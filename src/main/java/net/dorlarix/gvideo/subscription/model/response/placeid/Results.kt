/*
 * One entry of GetPlaceID.results, with address parts, formatted text, Geometry, place_id,
 * PlusCode and types; lists and nested objects default to empty instances, not null.
 */
package net.dorlarix.gvideo.subscription.model.response.placeid

import com.google.gson.annotations.SerializedName

data class Results(
    @SerializedName("address_components")
    var addressComponents: ArrayList<AddressComponents> = arrayListOf(),
    @SerializedName("formatted_address")
    var formattedAddress: String? = null,
    @SerializedName("geometry")
    var geometry: Geometry? = Geometry(),
    @SerializedName("place_id")
    var placeId: String? = null,
    @SerializedName("plus_code")
    var plusCode: PlusCode? = PlusCode(),
    @SerializedName("types")
    var types: ArrayList<String> = arrayListOf()
)
