/*
 * Bridges result and failure callbacks to static handlers on MapFragment, so one instance can act
 * both as a ResultCallback and as a Tasks OnFailureListener. onResult uses the selector set at
 * construction to pick the handler and the cast of the result. onFailure ignores the selector and
 * forwards every exception to onTaskFailure.
 */
package net.dorlarix.gvideo;

import java.util.Map;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.OnFailureListener;

import result.ResultCallback;

public final class MapFragmentCallback implements OnFailureListener, ResultCallback {
    // Picks which fragment handler the result is passed to
    public final int selector;
    public final MapFragment fragment;

    public MapFragmentCallback(final MapFragment mapFragment, final int selector) {
        this.selector = selector;
        this.fragment = mapFragment;
    }

    @Override
    public void onResult(final Object o) {
        // Selectors 1 and 3 both expect a Map but reach different handlers. 2 expects a
        // LocationResult, and anything else a Boolean.
        switch (this.selector) {
            case 3: {
                MapFragment.onSecondResultMap(this.fragment, (Map)o);
                break;
            }
            case 2: {
                MapFragment.onLocationResult(this.fragment, (LocationResult)o);
                break;
            }
            case 1: {
                MapFragment.onFirstResultMap(this.fragment, (Map)o);
                break;
            }
            default: {
                // Unboxing a null result here throws NullPointerException, and a result that is
                // not a Boolean throws ClassCastException.
                final boolean b = (Boolean)o;
                MapFragment.onBooleanResult(this.fragment, b);
                break;
            }
        }
    }

    @Override
    public void onFailure(final Exception ex) {
        MapFragment.onTaskFailure(this.fragment, ex);
    }
}
