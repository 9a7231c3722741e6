/*
 * Binds the two child views of the fragment_video_viewer layout, a back image and a Media3
 * PlayerView, to public final fields. Inflating goes through bind, which checks both ids in order
 * and throws naming the first one absent.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.dorlarix.gvideo.R;

public final class FragmentVideoViewerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    /**
     * Media3 PlayerView, resolved from R.id.video_player.
     */
    @NonNull
    public final PlayerView videoPlayer;

    private FragmentVideoViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull PlayerView videoPlayer) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching, when requested, happens after inflation via addView, which needs a non-null
     * parent.
     */
    @NonNull
    public static FragmentVideoViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoViewerBinding bind(@NonNull View rootView) {
        int id;
        // If btnBack is missing, the break fires before video_player is looked up, so only btnBack
        // is reported.
        missingId: {
            id = R.id.btnBack;
            ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.video_player;
            PlayerView videoPlayer = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new FragmentVideoViewerBinding((ConstraintLayout) rootView, btnBack, videoPlayer);
        }
        // Resolves the id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
