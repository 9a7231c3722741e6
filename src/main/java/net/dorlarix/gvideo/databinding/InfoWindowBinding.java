/*
 * Gives typed access to the five views of the info_window layout: a close button, a thumbnail, and
 * text views for title, date and description. Both inflate overloads inflate the layout and pass
 * its root to bind. bind can also be called directly on a view inflated elsewhere. bind resolves
 * every child before building the object, so construction either yields all five views or throws
 * NullPointerException naming the first one that was missing.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.dorlarix.gvideo.R;

public final class InfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClosePreview;

  @NonNull
  public final AppCompatTextView videoDate;

  @NonNull
  public final AppCompatTextView videoDescription;

  @NonNull
  public final AppCompatImageView videoThumbnail;

  @NonNull
  public final AppCompatTextView videoTitle;

  private InfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClosePreview, @NonNull AppCompatTextView videoDate,
      @NonNull AppCompatTextView videoDescription, @NonNull AppCompatImageView videoThumbnail,
      @NonNull AppCompatTextView videoTitle) {
    this.rootView = rootView;
    this.btnClosePreview = btnClosePreview;
    this.videoDate = videoDate;
    this.videoDescription = videoDescription;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent, so the root LinearLayout gets no layout params from a
   * container.
   */
  @NonNull
  public static InfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added by hand below, so
    // passing true with a null parent fails when addView is called.
    View root = inflater.inflate(R.layout.info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The checks run in field order, and id always holds the id of the lookup under way. The
    // thrown message therefore names the first absent view, for example btnClosePreview before
    // videoTitle.
    missingId: {
      id = R.id.btnClosePreview;
      ImageButton btnClosePreview = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClosePreview == null) {
        break missingId;
      }

      id = R.id.videoDate;
      // videoDate and videoDescription are both cast to AppCompatTextView. The layout must declare
      // that class or a subclass, or the cast throws ClassCastException.
      AppCompatTextView videoDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDate == null) {
        break missingId;
      }

      id = R.id.videoDescription;
      AppCompatTextView videoDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDescription == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      AppCompatImageView videoThumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      AppCompatTextView videoTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view message.
      return new InfoWindowBinding((LinearLayout) rootView, btnClosePreview, videoDate,
          videoDescription, videoThumbnail, videoTitle);
    }
    // Converts the failing numeric id back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
