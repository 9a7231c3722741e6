/*
 * Binds an account-deletion dialog layout rooted in a CardView and exposes a cancel button, a
 * MaterialButton for OK, a note, and the title and message texts. bind checks the five children in
 * a fixed order: btnCancel, btnOk, note, tvDeleteMessage and tvDeleteTitle. It builds the binding
 * only when all five are present. On the first absent child it throws, and the message uses the id
 * held in n at that moment.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import net.dorlarix.gvideo.R;

public final class DeleteAccountBinding
{
    public final Button btnCancel;
    public final MaterialButton btnOk;
    public final TextView note;
    private final CardView rootView;
    public final TextView tvDeleteMessage;
    public final TextView tvDeleteTitle;
    
    private DeleteAccountBinding(final CardView rootView, final Button btnCancel, final MaterialButton btnOk, final TextView note, final TextView tvDeleteMessage, final TextView tvDeleteTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.note = note;
        this.tvDeleteMessage = tvDeleteMessage;
        this.tvDeleteTitle = tvDeleteTitle;
    }
    
    public static DeleteAccountBinding bind(final View view) {
        // n holds the id of the view currently looked up, for the error message
        int n = R.id.btnCancel;
        final Button button = (Button)ViewBindings.findChildViewById(view, R.id.btnCancel);
        if (button != null) {
            n = R.id.btnOk;
            // btnOk is cast to MaterialButton, so a plain Button under that id would throw
            // ClassCastException rather than the missing-view error.
            final MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(view, R.id.btnOk);
            if (materialButton != null) {
                n = R.id.note;
                final TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.note);
                if (textView != null) {
                    n = R.id.tvDeleteMessage;
                    final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.tvDeleteMessage);
                    if (textView2 != null) {
                        n = R.id.tvDeleteTitle;
                        final TextView textView3 = (TextView)ViewBindings.findChildViewById(view, R.id.tvDeleteTitle);
                        if (textView3 != null) {
                            // The three TextViews share a type, so swapping textView, textView2
                            // and textView3 here would still compile but would assign note,
                            // message and title to the wrong fields.
                            return new DeleteAccountBinding((CardView)view, button, materialButton, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
    
    public static DeleteAccountBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * Inflates detached, then adds to viewGroup only if attachToParent is true. A null viewGroup
     * then throws.
     */
    public static DeleteAccountBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Passing viewGroup while attachToParent is false lets the inflater size the root from the
        // parent's layout params without attaching it.
        final View inflate = layoutInflater.inflate(R.layout.delete_account, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    /**
     * Callers that need only a View use this, while getRootView returns the CardView type.
     */
    public View getRoot() {
        return this.getRootView();
    }
    
    public CardView getRootView() {
        return this.rootView;
    }
}
