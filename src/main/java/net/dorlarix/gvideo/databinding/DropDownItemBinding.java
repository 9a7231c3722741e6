/*
 * Binds a layout whose root is itself the only view of interest, a TextView, so no child lookup
 * takes place. bind casts the given view and uses it both as the root and as itemName, and throws
 * NullPointerException for a null view.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.dorlarix.gvideo.R;

public final class DropDownItemBinding
{
    public final TextView itemName;
    private final TextView rootView;
    
    private DropDownItemBinding(final TextView rootView, final TextView itemName) {
        this.rootView = rootView;
        this.itemName = itemName;
    }
    
    public static DropDownItemBinding bind(final View view) {
        if (view != null) {
            // A root that is not a TextView throws ClassCastException here instead of the
            // null-check error.
            final TextView textView = (TextView)view;
            // Both fields point at the same TextView, so changing itemName's text changes the
            // root.
            return new DropDownItemBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
    
    public static DropDownItemBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * Inflates detached and attaches only when attachToParent is true. viewGroup must then be
     * non-null.
     */
    public static DropDownItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.drop_down_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public View getRoot() {
        return this.getRootView();
    }
    
    public TextView getRootView() {
        return this.rootView;
    }
}
