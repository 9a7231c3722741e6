/*
 * Binds the views of the fragment_videos_list layout to public final fields. Unlike a
 * ConstraintLayout-rooted binding, the root here is a RelativeLayout. Both inflate methods inflate
 * the layout and pass its root to bind. bind resolves six child ids in order and constructs the
 * binding only when all are found, otherwise throwing with the first missing id's resource name.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.dorlarix.gvideo.R;

public final class FragmentVideosListBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatImageView btnSettings;

    @NonNull
    public final TextView noVideos;

    /**
     * RecyclerView found under R.id.rvYoutubeVideos. Like every field, it is non-null once bind
     * succeeds and never reassigned.
     */
    @NonNull
    public final RecyclerView rvYoutubeVideos;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final AppCompatTextView tvVideosList;

    /**
     * Stores references only. bind has already confirmed each view exists.
     */
    private FragmentVideosListBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView btnBack,
            @NonNull AppCompatImageView btnSettings, @NonNull TextView noVideos, @NonNull RecyclerView rvYoutubeVideos,
            @NonNull ConstraintLayout toolbar, @NonNull AppCompatTextView tvVideosList) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSettings = btnSettings;
        this.noVideos = noVideos;
        this.rvYoutubeVideos = rvYoutubeVideos;
        this.toolbar = toolbar;
        this.tvVideosList = tvVideosList;
    }

    /**
     * Returns the stored RelativeLayout, so callers get that type without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideosListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if given, supplies LayoutParams during inflation, but the view is added
     * separately. With attachToParent true, parent must be non-null.
     */
    @NonNull
    public static FragmentVideosListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_videos_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the six ids beneath rootView in order. rootView must be a RelativeLayout, or the
     * cast in the return throws ClassCastException.
     */
    @NonNull
    public static FragmentVideosListBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw with id still set to that lookup's id. For example, if
        // noVideos and toolbar were both absent, noVideos is reported.
        missingId: {
            id = R.id.btnBack;
            AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnSettings;
            AppCompatImageView btnSettings = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }

            id = R.id.noVideos;
            TextView noVideos = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noVideos == null) {
                break missingId;
            }

            id = R.id.rvYoutubeVideos;
            RecyclerView rvYoutubeVideos = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvYoutubeVideos == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvVideosList;
            AppCompatTextView tvVideosList = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideosList == null) {
                break missingId;
            }

            // All lookups found their views, which are passed in constructor order.
            return new FragmentVideosListBinding((RelativeLayout) rootView, btnBack, btnSettings, noVideos,
                    rvYoutubeVideos, toolbar, tvVideosList);
        }
        // getResourceName gives the package:type/entry name used in the message, and throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
