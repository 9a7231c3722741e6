/*
 * Keeps typed references to the views of the fragment_file_select layout: a camera preview, a back
 * image, three more images and two bar containers, all under one root. An instance comes either
 * from inflate, which builds the layout and passes its root to bind, or from bind called on an
 * existing view tree. bind resolves every required child by id and builds the object only when all
 * seven are found, so each public field is assigned once and is non-null afterwards.
 */
package net.dorlarix.gvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.dorlarix.gvideo.R;

public final class FragmentFileSelectBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final ImageView imageViewCamera;

  @NonNull
  public final ImageView imageViewGallery;

  @NonNull
  public final ImageView imageViewVideo;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentFileSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull ImageView btnBack,
      @NonNull PreviewView cameraView, @NonNull ImageView imageViewCamera,
      @NonNull ImageView imageViewGallery, @NonNull ImageView imageViewVideo,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnBack = btnBack;
    this.cameraView = cameraView;
    this.imageViewCamera = imageViewCamera;
    this.imageViewGallery = imageViewGallery;
    this.imageViewVideo = imageViewVideo;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, and bind needs that root. The parent still supplies the root's layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_file_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileSelectBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id before searching and breaks out of this labelled block on a
    // miss, so the code after the block reports exactly which view is absent. For example, with
    // cameraView missing, id holds R.id.cameraView and the four later ids are never searched.
    missingId: {
      id = R.id.bottomBar;
      ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cameraView;
      PreviewView cameraView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.imageViewCamera;
      ImageView imageViewCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewCamera == null) {
        break missingId;
      }

      id = R.id.imageViewGallery;
      ImageView imageViewGallery = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewGallery == null) {
        break missingId;
      }

      id = R.id.imageViewVideo;
      ImageView imageViewVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentFileSelectBinding((ConstraintLayout) rootView, bottomBar, btnBack,
          cameraView, imageViewCamera, imageViewGallery, imageViewVideo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
