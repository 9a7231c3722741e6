/*
 * Wraps a single user id, the only field of this request.
 */
package net.dorlarix.gvideo.subscription.model.request

data class GetFavPlacesReqDTO(
    val userId: String
)
