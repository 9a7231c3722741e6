/*
 * Lets MapFragment handlers stand in for Kotlin single-argument functions, with the selector
 * deciding both the cast of the argument and the handler that receives it. Selectors 0 and 1 take
 * a map event and a location. Selectors 2 to 4 each take a NetworkResult but reach separate
 * handlers. The handler's return value is handed back to the caller.
 */
package net.dorlarix.gvideo;

import android.location.Location;
import android.view.View;

import events.MapEvent;
import kotlin.jvm.functions.Function1;

import net.dorlarix.gvideo.utils.NetworkResult;

public final class MapFragmentFunction implements Function1 {
    // Picks which fragment handler the value is passed to
    public final int selector;
    public final MapFragment fragment;

    public MapFragmentFunction(final MapFragment mapFragment, final int selector) {
        this.selector = selector;
        this.fragment = mapFragment;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.selector) {
            // Any selector above 4 or below 0 treats the argument as a View.
            default: {
                return MapFragment.onViewCallback(this.fragment, (View)o);
            }
            case 4: {
                return MapFragment.onThirdNetworkResult(this.fragment, (NetworkResult)o);
            }
            case 3: {
                return MapFragment.onSecondNetworkResult(this.fragment, (NetworkResult)o);
            }
            case 2: {
                return MapFragment.onFirstNetworkResult(this.fragment, (NetworkResult)o);
            }
            case 1: {
                return MapFragment.onLocationUpdate(this.fragment, (Location)o);
            }
            case 0: {
                return MapFragment.onMapEvent(this.fragment, (MapEvent)o);
            }
        }
    }
}
