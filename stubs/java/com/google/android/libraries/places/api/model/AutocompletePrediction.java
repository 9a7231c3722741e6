// Stand-in for the Google Places SDK (its server cannot be reached here): only the members the app
// calls. Its client asks the stand-in server, which answers from the places of stubs/server/places.json.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primary;
    private final String secondary;

    public AutocompletePrediction(String placeId, String primary, String secondary) {
        this.placeId = placeId;
        this.primary = primary;
        this.secondary = secondary;
    }

    public String getPlaceId() { return placeId; }
    /**
     * The style is ignored; Google's applies it to the parts that match the query.
     */
    public SpannableString getPrimaryText(CharacterStyle style) { return new SpannableString(primary); }
    public SpannableString getSecondaryText(CharacterStyle style) { return new SpannableString(secondary); }
    public SpannableString getFullText(CharacterStyle style) { return new SpannableString(primary + ", " + secondary); }
}
