// Stand-in for the Google Maps SDK (it needs the Play services app, which no machine has): only the
// members the app calls.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final List<Circle> circles;
    private final CircleOptions options;

    public Circle(List<Circle> circles, CircleOptions options) {
        this.circles = circles;
        this.options = options;
    }

    public LatLng getCenter() { return options.center; }
    public double getRadius() { return options.radius; }
    public int getFillColor() { return options.fillColor; }

    /**
     * No redraw follows, so the circle stays shown until one does.
     */
    public void remove() {
        circles.remove(this);
    }
}
