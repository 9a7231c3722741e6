package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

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
    public static FragmentSplashBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(2131624034, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull final View view) {
        return new FragmentSplashBinding((FrameLayout) view);
    }
}
