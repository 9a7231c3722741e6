// Stand-in for the Google Places SDK (its server cannot be reached here): only the members the app
// calls. Its client asks the stand-in server, which answers from the places of stubs/server/places.json.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {
    private final Place place;

    FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
