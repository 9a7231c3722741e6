/*
 * Holds one place's coordinates, description, id, status flag and user id.
 */
package net.dorlarix.gvideo.subscription.model.request

data class AddFavPlacesReqDTO(
    val latitude: Double,
    val longitude: Double,
    val placeDescription: String,
    val placeId: String,
    val status: Boolean,
    val userId: String
)
