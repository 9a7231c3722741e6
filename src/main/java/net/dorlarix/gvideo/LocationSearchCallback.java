/*
 * Adapts LocationSearchFragment handlers to a Kotlin single-argument function, so one class can be
 * passed wherever a Function1 is expected for place fetches, prediction searches and prediction
 * selection. The selector chosen at construction decides both the handler and the cast applied to
 * the argument. The handler's return value is passed back unchanged.
 */
package net.dorlarix.gvideo;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import kotlin.jvm.functions.Function1;

public final class LocationSearchCallback implements Function1 {
    // Picks which fragment handler the value is passed to
    public final int selector;
    public final LocationSearchFragment fragment;

    public LocationSearchCallback(final LocationSearchFragment locationSearchFragment, final int selector) {
        this.selector = selector;
        this.fragment = locationSearchFragment;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.selector) {
            // An argument of the wrong type for the selector throws ClassCastException at the
            // cast.
            default: {
                return LocationSearchFragment.onPredictionSelected(this.fragment, (AutocompletePrediction)o);
            }
            case 1: {
                return LocationSearchFragment.onSearchPredictions(this.fragment, (FindAutocompletePredictionsResponse)o);
            }
            case 0: {
                return LocationSearchFragment.onPlaceFetched(this.fragment, (FetchPlaceResponse)o);
            }
        }
    }
}
