package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for the device location screen: a ConstraintLayout root with a button, two text views
 * and a LinearLayout.
 */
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
    
    /**
     * Four children are required and checked in a fixed order. n follows each lookup so the
     * exception names the missing view.
     */
    public static FragmentDeviceLocationBinding bind(final View view) {
        // n holds the id of the view currently looked up, for the error message
        int n = 2131427598;
        final AppCompatButton appCompatButton = (AppCompatButton)ViewBindings.findChildViewById(view, 2131427598);
        if (appCompatButton != null) {
            n = 2131427671;
            final TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131427671);
            if (textView != null) {
                n = 2131427826;
                final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131427826);
                if (textView2 != null) {
                    n = 2131427899;
                    final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131427899);
                    if (linearLayout != null) {
                        // The root is cast to ConstraintLayout, so another root type throws
                        // ClassCastException.
                        return new FragmentDeviceLocationBinding((ConstraintLayout)view, appCompatButton, textView, textView2, linearLayout);
                    }
                }
            }
        }
        // Reached only when a lookup returns null. n holds that lookup's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
    
    public static FragmentDeviceLocationBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * Always inflates detached, then adds to viewGroup when b is true. viewGroup must not be null
     * in that case.
     */
    public static FragmentDeviceLocationBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(2131624021, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public View getRoot() {
        return this.getRootView();
    }
    
    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
