/*
 * Sends a view click to LocationSearchFragment: onClearClicked when the selector is 0, otherwise
 * onCancelClicked.
 */
package net.dorlarix.gvideo;

import android.view.View;

public final class LocationSearchClickListener implements View.OnClickListener {
    // Picks which fragment handler a click is dispatched to
    public final int selector;
    public final LocationSearchFragment fragment;

    public LocationSearchClickListener(final LocationSearchFragment locationSearchFragment, final int selector) {
        this.selector = selector;
        this.fragment = locationSearchFragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            // Every selector except 0 ends here, so a value of 1 behaves the same as a value of 5.
            default: {
                LocationSearchFragment.onCancelClicked(this.fragment, view);
                return;
            }
            case 0: {
                LocationSearchFragment.onClearClicked(this.fragment, view);
                return;
            }
        }
    }
}
