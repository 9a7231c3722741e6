/*
 * Binds the device-location screen layout, rooted in a ConstraintLayout, to typed fields for its
 * GPS button, description, GPS text view and inner linear layout. bind looks up buttonTurnOnGPS,
 * description, gpsView and linearLayout in that order, each only after the previous one was found,
 * and records the id being sought in n. When a lookup returns null, control drops out of the
 * nested checks to a single throw that names the first missing id. inflate builds the view
 * detached, attaches it if asked, and hands it to bind.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.dorlarix.gvideo.R;

public final class FragmentDeviceLocationBinding
{
    public final AppCompatButton buttonTurnOnGPS;
    public final TextView description;
    public final TextView gpsView;
    public final LinearLayout linearLayout;
    private final ConstraintLayout rootView;
    
    private FragmentDeviceLocationBinding(final ConstraintLayout rootView, final AppCompatButton buttonTurnOnGPS, final TextView description, final TextView gpsView, final LinearLayout linearLayout) {
        this.rootView = rootView;
        this.buttonTurnOnGPS = buttonTurnOnGPS;
        this.description = description;
        this.gpsView = gpsView;
        this.linearLayout = linearLayout;
    }
    
    public static FragmentDeviceLocationBinding bind(final View view) {
        // n holds the id of the view currently looked up, for the error message
        int n = R.id.buttonTurnOnGPS;
        // buttonTurnOnGPS is cast to AppCompatButton, so the layout must declare that type or a
        // subclass under this id.
        final AppCompatButton appCompatButton = (AppCompatButton)ViewBindings.findChildViewById(view, R.id.buttonTurnOnGPS);
        if (appCompatButton != null) {
            n = R.id.description;
            final TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.description);
            if (textView != null) {
                n = R.id.gpsView;
                final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.gpsView);
                if (textView2 != null) {
                    n = R.id.linearLayout;
                    final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.linearLayout);
                    if (linearLayout != null) {
                        return new FragmentDeviceLocationBinding((ConstraintLayout)view, appCompatButton, textView, textView2, linearLayout);
                    }
                }
            }
        }
        // Example: if only gpsView is missing, n was last set to R.id.gpsView, and linearLayout is
        // never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
    
    public static FragmentDeviceLocationBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * Always inflates detached, then adds to viewGroup when attachToParent is true. viewGroup must
     * not be null in that case.
     */
    public static FragmentDeviceLocationBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_device_location, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    /**
     * Returns the same object as getRootView, typed as View.
     */
    public View getRoot() {
        return this.getRootView();
    }
    
    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
