// Stand-in for the Google Maps SDK (it needs the Play services app, which no machine has): only the
// members the app calls.
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/** A flat projection around the camera: 256 * 2^zoom pixels (dp) span 360 degrees both ways. */
public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    /**
     * Latitude is scaled like longitude and tilt and bearing are ignored, unlike Google's Mercator
     * map, where a degree of latitude spans more pixels away from the equator.
     */
    private double pixelsPerDegree() {
        return 256.0 * Math.pow(2, camera.zoom) / 360.0 * density;
    }

    public Point toScreenLocation(LatLng position) {
        double scale = pixelsPerDegree();
        return new Point((int) Math.round(width / 2.0 + (position.longitude - camera.target.longitude) * scale),
                (int) Math.round(height / 2.0 - (position.latitude - camera.target.latitude) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = pixelsPerDegree();
        return new LatLng(camera.target.latitude - (point.y - height / 2.0) / scale,
                camera.target.longitude + (point.x - width / 2.0) / scale);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, height)),
                fromScreenLocation(new Point(width, 0))));
    }
}
