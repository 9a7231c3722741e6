// Stand-in for the Google Maps SDK (it needs the Play services app, which no machine has): only the
// members the app calls.
package com.google.android.gms.maps.model;

/** A marker icon: the drawable resource it is drawn from. */
public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
