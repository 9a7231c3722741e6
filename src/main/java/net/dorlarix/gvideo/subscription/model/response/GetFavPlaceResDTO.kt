/*
 * Holds a list of Data place entries and a status code stored as text.
 */
package net.dorlarix.gvideo.subscription.model.response

data class GetFavPlaceResDTO(
    val Data: List<Data>,
    val statusCode: String
)
