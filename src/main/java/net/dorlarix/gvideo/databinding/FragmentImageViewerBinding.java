/*
 * Binds the fragment_image_viewer layout to typed fields: a back image, a shapeable image, title
 * and description text views, a linear layout and a toolbar container. inflate builds the layout
 * from its resource and forwards the root to bind, and bind can also be called directly on a tree
 * that is already inflated. All six children must be present under the root, or bind throws and no
 * instance is created.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import net.dorlarix.gvideo.R;

public final class FragmentImageViewerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ShapeableImageView geoImage;

  @NonNull
  public final TextView geoImageDescription;

  @NonNull
  public final TextView geoImageTitle;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull ShapeableImageView geoImage,
      @NonNull TextView geoImageDescription, @NonNull TextView geoImageTitle,
      @NonNull LinearLayout textLayout, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.geoImage = geoImage;
    this.geoImageDescription = geoImageDescription;
    this.geoImageTitle = geoImageTitle;
    this.textLayout = textLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is not attached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_viewer, parent, false);
    // attachToParent only triggers this manual addView. A true value with a null parent throws a
    // NullPointerException here, before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageViewerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so when a lookup returns null and breaks out here,
    // the message below is built from that view's id. Lookups stop at the first missing view, so
    // each call reports at most one absence.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.geoImage;
      ShapeableImageView geoImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (geoImage == null) {
        break missingId;
      }

      id = R.id.geoImageDescription;
      TextView geoImageDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (geoImageDescription == null) {
        break missingId;
      }

      id = R.id.geoImageTitle;
      TextView geoImageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (geoImageTitle == null) {
        break missingId;
      }

      id = R.id.textLayout;
      LinearLayout textLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentImageViewerBinding((ConstraintLayout) rootView, btnBack, geoImage,
          geoImageDescription, geoImageTitle, textLayout, toolbar);
    }
    // getResourceName gives the package:type/entry form, for example
    // net.dorlarix.gvideo:id/geoImage when the shapeable image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
