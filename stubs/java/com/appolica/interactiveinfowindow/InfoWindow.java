// Stand-in for the appolica interactive info window library (not served): only the members the app
// calls.
package com.appolica.interactiveinfowindow;

import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/** A fragment shown over the map at a marker's position. */
public class InfoWindow {
    private final LatLng position;
    private final MarkerSpecification markerSpecification;
    private final Fragment windowFragment;

    public InfoWindow(Marker marker, MarkerSpecification markerSpecification, Fragment windowFragment) {
        this.position = marker.getPosition();
        this.markerSpecification = markerSpecification;
        this.windowFragment = windowFragment;
    }

    public LatLng getPosition() { return position; }
    public Fragment getWindowFragment() { return windowFragment; }
    public MarkerSpecification getMarkerSpecification() { return markerSpecification; }

    /** How far above the marker's point the window's bottom sits, in pixels. */
    public static class MarkerSpecification {
        final int offsetY;

        public MarkerSpecification() {
            this(0);
        }

        public MarkerSpecification(int offsetY) {
            this.offsetY = offsetY;
        }
    }
}
