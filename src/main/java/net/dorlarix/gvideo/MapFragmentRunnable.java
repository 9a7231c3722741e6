/*
 * Wraps one of two MapFragment tasks that take a MapController as a Runnable, so the task can run
 * wherever only a no-argument Runnable is accepted. Selector 0 runs runFirstMapControllerTask and
 * every other value runs runSecondMapControllerTask, both with the controller captured at
 * construction.
 */
package net.dorlarix.gvideo;

import maps.MapController;

public final class MapFragmentRunnable implements Runnable {
    // Picks which fragment task is run
    public final int selector;
    public final MapFragment fragment;
    public final MapController callback;

    public MapFragmentRunnable(final MapFragment mapFragment, final MapController callback, final int selector) {
        this.selector = selector;
        this.fragment = mapFragment;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            default: {
                MapFragment.runSecondMapControllerTask(this.fragment, this.callback);
                return;
            }
            case 0: {
                MapFragment.runFirstMapControllerTask(this.fragment, this.callback);
                return;
            }
        }
    }
}
