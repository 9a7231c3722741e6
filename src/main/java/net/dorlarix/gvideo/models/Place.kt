/*
 * Unlike the sibling models, every field here is non-null with no default.
 */
package net.dorlarix.gvideo.models

data class Place(
    val place_id: String,
    val formatted_address: String,
    val geometry: Geometry
)
