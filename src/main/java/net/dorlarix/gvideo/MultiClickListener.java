/*
 * Serves clicks for several unrelated screens with one listener type, holding target and extra as
 * plain Objects that are cast only when a click arrives. The selector fixes which handler runs and
 * which types target and extra must have. A mismatched pairing therefore fails with
 * ClassCastException on the first click, not at construction.
 */
package net.dorlarix.gvideo;

import android.app.Dialog;
import android.view.View;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import maps.MapController;
import net.dorlarix.gvideo.list.model.VideoListDto;

public final class MultiClickListener implements View.OnClickListener {
    // Picks which handler a click is dispatched to and how target and extra are cast
    public final int selector;
    public final Object target;
    public final Object extra;

    public MultiClickListener(final int selector, final Object target, final Object extra) {
        this.selector = selector;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            case 0: {
                LocationSearchFragment.PlacesAdapter.onPredictionClicked((LocationSearchFragment.PlacesAdapter)this.target, (AutocompletePrediction)this.extra, view);
                break;
            }
            case 1: {
                InfoWindow.onWhatsappClick((InfoWindow)this.target, (VideoListDto)this.extra, view);
                break;
            }
            case 2: {
                MapFragment.onDialogViewClick((MapFragment)this.target, (Dialog)this.extra, view);
                break;
            }
            // Selector 3, and any value outside 0 to 2, needs a MapFragment target and a
            // MapController extra.
            default: {
                MapFragment.onMapControllerClick((MapFragment)this.target, (MapController)this.extra, view);
                break;
            }
        }
    }
}
