/*
 * Dispatches a click to one of three static LocationPermissionFragment handlers, chosen by the
 * selector fixed at construction, and passes the fragment and the clicked view.
 */
package net.dorlarix.gvideo;

import android.view.View;

public final class LocationPermissionClickListener implements View.OnClickListener {
    // Picks which fragment handler a click is dispatched to
    public final int selector;
    public final LocationPermissionFragment fragment;

    public LocationPermissionClickListener(final LocationPermissionFragment locationPermissionFragment, final int selector) {
        this.selector = selector;
        this.fragment = locationPermissionFragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            // Any selector other than 0 or 1, such as 2 or -1, lands here and reaches
            // onPrivacyLinkClick.
            default: {
                LocationPermissionFragment.onPrivacyLinkClick(this.fragment, view);
                return;
            }
            case 1: {
                LocationPermissionFragment.onTermsLinkClick(this.fragment, view);
                return;
            }
            case 0: {
                LocationPermissionFragment.onAllowClick(this.fragment, view);
                return;
            }
        }
    }
}
