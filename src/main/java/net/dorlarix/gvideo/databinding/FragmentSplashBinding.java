/*
 * Wraps the splash layout, which exposes no child views, only its FrameLayout root. inflate
 * creates the view detached and adds it to the parent only on request, as the other bindings do,
 * and bind merely casts the view.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dorlarix.gvideo.R;

public final class FragmentSplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentSplashBinding(@NonNull final FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_splash, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull final View view) {
        // No id lookups take place, so bind never throws for missing children; a root that is not
        // a FrameLayout fails with ClassCastException.
        return new FragmentSplashBinding((FrameLayout) view);
    }
}
