/*
 * Gives typed access to the views of the fragment_youtube_video layout: a close button, a
 * full-screen container, a dialog container and the YouTube player view. Callers either inflate
 * the layout with one of the inflate overloads, which always end in bind, or call bind on a view
 * already inflated from that layout. bind looks up each required child once and either builds an
 * instance or throws. A returned binding therefore never holds a null view.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import net.dorlarix.gvideo.R;

public final class FragmentYoutubeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClosePlayer;

  @NonNull
  public final FrameLayout fullScreenViewContainer;

  @NonNull
  public final LinearLayout videoDialog;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for it by id.
   */
  @NonNull
  public final ConstraintLayout wholeLayout;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private FragmentYoutubeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClosePlayer, @NonNull FrameLayout fullScreenViewContainer,
      @NonNull LinearLayout videoDialog, @NonNull ConstraintLayout wholeLayout,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.btnClosePlayer = btnClosePlayer;
    this.fullScreenViewContainer = fullScreenViewContainer;
    this.videoDialog = videoDialog;
    this.wholeLayout = wholeLayout;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_youtube_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYoutubeVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step stores its id before the lookup, so a break leaves the id that failed. Lookups run
    // in this order, so if both btnClosePlayer and videoDialog are absent, the message names
    // btnClosePlayer.
    missingId: {
      id = R.id.btnClosePlayer;
      ImageButton btnClosePlayer = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClosePlayer == null) {
        break missingId;
      }

      id = R.id.fullScreenViewContainer;
      FrameLayout fullScreenViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fullScreenViewContainer == null) {
        break missingId;
      }

      id = R.id.videoDialog;
      LinearLayout videoDialog = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoDialog == null) {
        break missingId;
      }

      // This step has no lookup or null check. A root that is not a ConstraintLayout fails here
      // with ClassCastException, not with the missing-view message.
      ConstraintLayout wholeLayout = (ConstraintLayout) rootView;

      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = (YouTubePlayerView) ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      return new FragmentYoutubeVideoBinding((ConstraintLayout) rootView, btnClosePlayer,
          fullScreenViewContainer, videoDialog, wholeLayout, youtubePlayerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
