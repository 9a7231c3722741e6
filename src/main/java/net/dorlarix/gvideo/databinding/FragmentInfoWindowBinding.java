/*
 * Gives typed access to the views of the fragment_info_window layout, whose root is a
 * LinearLayout: two image buttons, a thumbnail image, and title, date and description text views.
 * inflate creates the view tree and delegates to bind, which finds each of the six children under
 * the root and passes them, with the root, to the private constructor. Because the constructor is
 * private and is reached only after every lookup succeeds, no instance ever has a null field.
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

import androidx.viewbinding.ViewBindings;

import net.dorlarix.gvideo.R;

public final class FragmentInfoWindowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClosePreview;

  @NonNull
  public final ImageButton btnWhatsapp;

  @NonNull
  public final AppCompatTextView videoDate;

  @NonNull
  public final AppCompatTextView videoDescription;

  @NonNull
  public final AppCompatImageView videoThumbnail;

  @NonNull
  public final AppCompatTextView videoTitle;

  private FragmentInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClosePreview, @NonNull ImageButton btnWhatsapp,
      @NonNull AppCompatTextView videoDate, @NonNull AppCompatTextView videoDescription,
      @NonNull AppCompatImageView videoThumbnail, @NonNull AppCompatTextView videoTitle) {
    this.rootView = rootView;
    this.btnClosePreview = btnClosePreview;
    this.btnWhatsapp = btnWhatsapp;
    this.videoDate = videoDate;
    this.videoDescription = videoDescription;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent. When a
    // parent is given, it is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first one that returns null breaks out of the
    // block with id still set to that view's id. For example, a missing videoDate leaves id equal
    // to R.id.videoDate and skips the three lookups after it.
    missingId: {
      id = R.id.btnClosePreview;
      ImageButton btnClosePreview = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClosePreview == null) {
        break missingId;
      }

      id = R.id.btnWhatsapp;
      ImageButton btnWhatsapp = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.videoDate;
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

      return new FragmentInfoWindowBinding((LinearLayout) rootView, btnClosePreview, btnWhatsapp,
          videoDate, videoDescription, videoThumbnail, videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
