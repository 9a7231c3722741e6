/*
 * Forwards a failed task's exception to LocationSearchFragment for use as a Tasks
 * OnFailureListener. Selector 0 sends it to onLocationError, and any other value sends it to
 * onSearchError.
 */
package net.dorlarix.gvideo;

import com.google.android.gms.tasks.OnFailureListener;

public final class LocationSearchFailureListener implements OnFailureListener {
    // Picks which fragment handler the failure is passed to
    public final int selector;
    public final LocationSearchFragment fragment;

    public LocationSearchFailureListener(final LocationSearchFragment locationSearchFragment, final int selector) {
        this.selector = selector;
        this.fragment = locationSearchFragment;
    }

    @Override
    public final void onFailure(final Exception ex) {
        switch (this.selector) {
            default: {
                LocationSearchFragment.onSearchError(this.fragment, ex);
                return;
            }
            case 0: {
                LocationSearchFragment.onLocationError(this.fragment, ex);
                return;
            }
        }
    }
}
