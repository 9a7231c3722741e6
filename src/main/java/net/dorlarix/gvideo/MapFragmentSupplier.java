/*
 * Supplies a value from MapFragment as a Kotlin no-argument function and calls the handler anew on
 * each invoke, with no caching here. Selector 0 returns provideFirstValue, and any other selector
 * returns provideSecondValue.
 */
package net.dorlarix.gvideo;

import kotlin.jvm.functions.Function0;

public final class MapFragmentSupplier implements Function0 {
    // Picks which fragment value is supplied
    public final int selector;
    public final MapFragment fragment;

    public MapFragmentSupplier(final MapFragment mapFragment, final int selector) {
        this.selector = selector;
        this.fragment = mapFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            default: {
                return MapFragment.provideSecondValue(this.fragment);
            }
            case 0: {
                return MapFragment.provideFirstValue(this.fragment);
            }
        }
    }
}
