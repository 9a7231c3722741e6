/*
 * Routes a view click to one of two static handlers on LocationPermissionFragment. Each call
 * passes the stored owner and fragment along with the clicked view. Selector 0 reaches
 * onSubmitClick, and every other value, negatives included, falls through to
 * onGeoMediaPolicyClick, so one class serves two buttons.
 */
package net.dorlarix.gvideo;

import android.view.View;

import app.ActionHost;

public final class LocationPermissionActionListener implements View.OnClickListener {
    // Picks which fragment handler a click is dispatched to
    public final int selector;
    public final ActionHost owner;
    public final LocationPermissionFragment fragment;

    public LocationPermissionActionListener(final ActionHost owner, final LocationPermissionFragment locationPermissionFragment, final int selector) {
        this.selector = selector;
        this.owner = owner;
        this.fragment = locationPermissionFragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            default: {
                LocationPermissionFragment.onGeoMediaPolicyClick(this.owner, this.fragment, view);
                return;
            }
            case 0: {
                LocationPermissionFragment.onSubmitClick(this.owner, this.fragment, view);
                return;
            }
        }
    }
}
