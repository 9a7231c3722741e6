/*
 * Holds typed references to the OK button text and the message text of a card-rooted alert dialog
 * layout. bind checks btnOK first and then tvMessage, and throws as soon as one is absent, with a
 * message naming the id that failed. inflate produces a detached view, optionally adds it to the
 * given parent, and then runs bind on it.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import net.dorlarix.gvideo.R;

public final class CustomAlertDialogBinding
{
    public final TextView btnOK;
    private final CardView rootView;
    public final TextView tvMessage;
    
    private CustomAlertDialogBinding(final CardView rootView, final TextView btnOK, final TextView tvMessage) {
        this.rootView = rootView;
        this.btnOK = btnOK;
        this.tvMessage = tvMessage;
    }
    
    public static CustomAlertDialogBinding bind(final View view) {
        // n holds the id of the view currently looked up, for the error message
        int n = R.id.btnOK;
        final TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.btnOK);
        if (textView != null) {
            n = R.id.tvMessage;
            final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.tvMessage);
            if (textView2 != null) {
                // The root must itself be a CardView, because any other root type fails the cast
                // with ClassCastException.
                return new CustomAlertDialogBinding((CardView)view, textView, textView2);
            }
        }
        // Here n names tvMessage only if btnOK was found, since n is updated just before each
        // lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
    
    public static CustomAlertDialogBinding inflate(final LayoutInflater layoutInflater) {
        // Builds the view with no parent and leaves it unattached for the caller to place.
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * Inflates detached, then attaches to viewGroup only when attachToParent is true. viewGroup
     * must then be non-null.
     */
    public static CustomAlertDialogBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.custom_alert_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public View getRoot() {
        return this.getRootView();
    }
    
    public CardView getRootView() {
        return this.rootView;
    }
}
