/*
 * Binds the main activity layout to typed fields for its progress container, progress bar, status
 * text and fragment container. inflate creates the view tree detached from any parent, optionally
 * adds it to a parent, and then hands the root to bind. bind looks up each required child by id in
 * a fixed order. If any child is missing, bind stops at the first one and throws, naming that id;
 * otherwise it casts the root view itself and keeps it as the binding's root.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;

import net.dorlarix.gvideo.R;

public final class ActivityMainBinding
{
    public final ConstraintLayout clProgressBar;
    public final FragmentContainerView navHostFragment;
    private final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final TextView tvStatus;
    
    private ActivityMainBinding(final ConstraintLayout rootView, final ConstraintLayout clProgressBar, final FragmentContainerView navHostFragment, final ProgressBar progressBar, final TextView tvStatus) {
        this.rootView = rootView;
        this.clProgressBar = clProgressBar;
        this.navHostFragment = navHostFragment;
        this.progressBar = progressBar;
        this.tvStatus = tvStatus;
    }
    
    public static ActivityMainBinding bind(final View view) {
        // n holds the id of the view currently looked up, for the error message
        int n = R.id.clProgressBar;
        // findChildViewById searches the view's descendants. Each null check must pass before the
        // next lookup runs, so at the throw n always names the first missing id.
        final ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.clProgressBar);
        if (constraintLayout != null) {
            n = R.id.navHostFragment;
            final FragmentContainerView fragmentContainerView = (FragmentContainerView)ViewBindings.findChildViewById(view, R.id.navHostFragment);
            if (fragmentContainerView != null) {
                n = R.id.progressBar;
                final ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.progressBar);
                if (progressBar != null) {
                    n = R.id.tvStatus;
                    final TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.tvStatus);
                    if (textView != null) {
                        // The root is cast to ConstraintLayout, so binding a view of another type
                        // throws ClassCastException rather than the missing-view error.
                        return new ActivityMainBinding((ConstraintLayout)view, constraintLayout, fragmentContainerView, progressBar, textView);
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns n into the id's resource name,
        // so the message names the first missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
    
    public static ActivityMainBinding inflate(final LayoutInflater layoutInflater) {
        // With a null parent, the inflater has no parent to build layout params for the root view
        // from.
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * Always inflates detached, then adds to viewGroup only when attachToParent is true. Then
     * viewGroup must not be null.
     */
    public static ActivityMainBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Passing viewGroup with false still lets the inflater build the root's layout params from
        // it, while addView below does the attaching.
        final View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    /**
     * Returns the same ConstraintLayout as getRootView, typed as a plain View.
     */
    public View getRoot() {
        return this.getRootView();
    }
    
    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
