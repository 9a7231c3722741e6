/*
 * Drops a marker for each position, then shows the default thumbnail once; an empty list changes
 * nothing, thumbnail included.
 */
package net.dorlarix.gvideo

import com.google.android.gms.maps.model.LatLng

internal fun addYtMarkers(list: List<LatLng>, fragment: MapFragment) {
    if (list.isNotEmpty()) {
        list.forEach {
            fragment.placeMarkerOnTop(it)
        }
        fragment.showDefaultThumbnail()
    }
}
