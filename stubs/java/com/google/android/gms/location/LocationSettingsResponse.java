// Stand-in for Play services location (it needs the Play services app, which no machine has): only
// the members the app calls, answered from the platform's LocationManager.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
