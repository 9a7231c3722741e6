/*
 * Gives TermsConditionsFragment its back button and WebView, both found inside a LinearLayout
 * root. inflate creates the layout unattached, adds it to viewGroup on request, and hands it to
 * bind, which looks up both children and throws on the first one missing.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dorlarix.gvideo.R;

public final class FragmentTermsAndConditionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final WebView webView;

    private FragmentTermsAndConditionsBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView btnBack, @NonNull final WebView webView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.webView = webView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentTermsAndConditionsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_terms_and_conditions, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentTermsAndConditionsBinding bind(@NonNull final View view) {
        // n names the id of the lookup in progress: btnBack first, then webView, so a layout
        // missing both reports btnBack.
        int n = 0;
        n = R.id.btnBack;
        final ImageView btnBack = ViewBindings.findChildViewById(view, n);
        if (btnBack != null) {
            n = R.id.webView;
            final WebView webView = ViewBindings.findChildViewById(view, n);
            if (webView != null) {
                // Both views are present; the root must be a LinearLayout for this cast to
                // succeed.
                return new FragmentTermsAndConditionsBinding((LinearLayout) view, btnBack, webView);
            }
        }
        // When the layout lacks either view, this NullPointerException surfaces from inflate in
        // TermsConditionsFragment.onCreateView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
