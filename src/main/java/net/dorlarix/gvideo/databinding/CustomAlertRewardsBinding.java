/*
 * Binds a rewards alert layout rooted in a MaterialCardView and exposes its OK button and three
 * text fields for image info, a label and video info. bind looks up btnOk, tvImageInfo,
 * tvLabelRewardsInfo and tvVideoInfo in that order and updates n before each lookup, so a failure
 * reports exactly the first missing id. inflate always creates the tree detached, adds it to the
 * parent only when asked, and binds it before returning.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import net.dorlarix.gvideo.R;

public final class CustomAlertRewardsBinding
{
    public final Button btnOk;
    private final MaterialCardView rootView;
    public final TextView tvImageInfo;
    public final TextView tvLabelRewardsInfo;
    public final TextView tvVideoInfo;
    
    private CustomAlertRewardsBinding(final MaterialCardView rootView, final Button btnOk, final TextView tvImageInfo, final TextView tvLabelRewardsInfo, final TextView tvVideoInfo) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.tvImageInfo = tvImageInfo;
        this.tvLabelRewardsInfo = tvLabelRewardsInfo;
        this.tvVideoInfo = tvVideoInfo;
    }
    
    public static CustomAlertRewardsBinding bind(final View view) {
        // n holds the id of the view currently looked up, for the error message
        int n = R.id.btnOk;
        // Example: if btnOk and tvImageInfo exist but tvLabelRewardsInfo does not, n holds that id
        // when the throw is reached, and tvVideoInfo is never looked up.
        final Button button = (Button)ViewBindings.findChildViewById(view, R.id.btnOk);
        if (button != null) {
            n = R.id.tvImageInfo;
            final TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.tvImageInfo);
            if (textView != null) {
                n = R.id.tvLabelRewardsInfo;
                final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.tvLabelRewardsInfo);
                if (textView2 != null) {
                    n = R.id.tvVideoInfo;
                    final TextView textView3 = (TextView)ViewBindings.findChildViewById(view, R.id.tvVideoInfo);
                    if (textView3 != null) {
                        // The root view is cast here, so the layout's top element must be a
                        // MaterialCardView or this throws ClassCastException.
                        return new CustomAlertRewardsBinding((MaterialCardView)view, button, textView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
    
    public static CustomAlertRewardsBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * Inflation never attaches directly. It adds to viewGroup afterwards only when attachToParent
     * is true, so viewGroup must be non-null then.
     */
    public static CustomAlertRewardsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.custom_alert_rewards, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so a missing child throws while the view is already added
        // to viewGroup.
        return bind(inflate);
    }
    
    public View getRoot() {
        return this.getRootView();
    }
    
    public MaterialCardView getRootView() {
        return this.rootView;
    }
}
