/*
 * Wraps a LinearLayout-rooted loading layout whose only required child is a progress bar and
 * exposes that bar as a field. With a single child there is no running id: bind either finds
 * logoutProgressBar and builds the binding, or throws naming that fixed id. inflate builds the
 * tree detached, attaches it only on request, and then binds it.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import net.dorlarix.gvideo.R;

public final class CustomAlertLoadingBinding
{
    public final ProgressBar logoutProgressBar;
    private final LinearLayout rootView;
    
    private CustomAlertLoadingBinding(final LinearLayout rootView, final ProgressBar logoutProgressBar) {
        this.rootView = rootView;
        this.logoutProgressBar = logoutProgressBar;
    }
    
    public static CustomAlertLoadingBinding bind(final View view) {
        final ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.logoutProgressBar);
        if (progressBar != null) {
            // A root that is not a LinearLayout throws ClassCastException at this cast.
            return new CustomAlertLoadingBinding((LinearLayout)view, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.logoutProgressBar)));
    }
    
    public static CustomAlertLoadingBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * Inflates detached and attaches to viewGroup only if attachToParent is true, in which
     * case viewGroup must not be null.
     */
    public static CustomAlertLoadingBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.custom_alert_loading, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    /**
     * Widens the stored LinearLayout to View for callers that need only the base type.
     */
    public View getRoot() {
        return this.getRootView();
    }
    
    public LinearLayout getRootView() {
        return this.rootView;
    }
}
