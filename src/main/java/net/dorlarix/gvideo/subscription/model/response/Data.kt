/*
 * One place entry with its id, added-on text, coordinates, description, place id and user id.
 */
package net.dorlarix.gvideo.subscription.model.response

data class Data(
    val addedon: String,
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val placeDescription: String,
    val placeId: String,
    val userId: String
)
