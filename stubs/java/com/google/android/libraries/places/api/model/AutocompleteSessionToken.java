// Stand-in for the Google Places SDK (its server cannot be reached here): only the members the app
// calls. Its client asks the stand-in server, which answers from the places of stubs/server/places.json.
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {
    private final String id = UUID.randomUUID().toString();

    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }

    @Override
    public String toString() {
        return id;
    }
}
