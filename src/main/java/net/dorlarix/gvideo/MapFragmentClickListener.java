/*
 * Maps a view click onto one of nine MapFragment click handlers, so each control can get its own
 * listener instance that differs only in the selector. Selectors 0 to 7 each reach a distinct
 * handler. The switch breaks after each call, so no case falls through into the next.
 */
package net.dorlarix.gvideo;

import android.view.View;

public final class MapFragmentClickListener implements View.OnClickListener {
    // Picks which fragment handler a click is dispatched to
    public final int selector;
    public final MapFragment fragment;

    /**
     * The listener holds the fragment reference for its whole lifetime, so any view holding the
     * listener keeps the fragment reachable.
     */
    public MapFragmentClickListener(final MapFragment mapFragment, final int selector) {
        this.selector = selector;
        this.fragment = mapFragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            case 0: {
                MapFragment.onFirstControlClick(this.fragment, view);
                break;
            }
            case 1: {
                MapFragment.onSecondControlClick(this.fragment, view);
                break;
            }
            case 2: {
                MapFragment.onThirdControlClick(this.fragment, view);
                break;
            }
            case 3: {
                MapFragment.onFourthControlClick(this.fragment, view);
                break;
            }
            case 4: {
                MapFragment.onFifthControlClick(this.fragment, view);
                break;
            }
            case 5: {
                MapFragment.onSixthControlClick(this.fragment, view);
                break;
            }
            case 6: {
                MapFragment.onSeventhControlClick(this.fragment, view);
                break;
            }
            case 7: {
                MapFragment.onEighthControlClick(this.fragment, view);
                break;
            }
            // Selector 8 and any value outside 0 to 7, negative values included, all reach
            // onNinthControlClick.
            default: {
                MapFragment.onNinthControlClick(this.fragment, view);
                break;
            }
        }
    }
}
