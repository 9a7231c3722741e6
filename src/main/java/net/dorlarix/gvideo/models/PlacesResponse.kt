/*
 * Wraps a non-null list of Place results, which can still be empty.
 */
package net.dorlarix.gvideo.models

data class PlacesResponse(
    val results: List<Place>
)
