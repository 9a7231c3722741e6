// Stand-in for Play services location (it needs the Play services app, which no machine has): only
// the members the app calls, answered from the platform's LocationManager.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LocationSettingsRequest {
    final List<LocationRequest> requests;
    final boolean alwaysShow;

    LocationSettingsRequest(List<LocationRequest> requests, boolean alwaysShow) {
        this.requests = requests;
        this.alwaysShow = alwaysShow;
    }

    public static final class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();
        private boolean alwaysShow;

        public Builder addLocationRequest(LocationRequest request) { requests.add(request); return this; }
        public Builder addAllLocationRequests(Collection<LocationRequest> all) { requests.addAll(all); return this; }
        public Builder setAlwaysShow(boolean show) { alwaysShow = show; return this; }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(requests, alwaysShow);
        }
    }
}
