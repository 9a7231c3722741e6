// Stand-in for the Google Maps SDK (it needs the Play services app, which no machine has): only the
// members the app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
