/*
 * Places one geo marker per data item at that item's latitude and longitude, and passes the item
 * along with its position.
 */
package net.dorlarix.gvideo

import com.google.android.gms.maps.model.LatLng
import net.dorlarix.gvideo.map.model.response.Data

internal fun addGeoMarkers(list: List<Data>, fragment: MapFragment) {
    if (list.isNotEmpty()) {
        list.forEach {
            fragment.placeGeoMarkerOnTop(LatLng(it.latitude, it.longitude), it)
        }
    }
}
